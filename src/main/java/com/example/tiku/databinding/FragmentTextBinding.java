/*
 * Abstract data-binding base for the fragment_text layout; its constructor only passes the binding
 * component, root view and observed-field count up to ViewDataBinding.
 */
package com.example.tiku.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTextBinding extends ViewDataBinding {
  protected FragmentTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
