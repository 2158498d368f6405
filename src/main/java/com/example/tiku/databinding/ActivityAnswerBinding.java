/*
 * Abstract binding for the answer activity layout: it holds the back text, the title text, the
 * view pager and the AnswerViewModel variable, which ActivityAnswerBindingImpl sets and binds.
 */
package com.example.tiku.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.tiku.viewmodel.AnswerViewModel;

public abstract class ActivityAnswerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Assigned through setViewModel, which also marks the binding dirty.
   */
  @Bindable
  protected AnswerViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass watches; the Impl passes 0.
   */
  protected ActivityAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack, TextView tvTitle, ViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.vpContainer = vpContainer;
  }

  public abstract void setViewModel(@Nullable AnswerViewModel viewModel);

  @Nullable
  public AnswerViewModel getViewModel() {
    return mViewModel;
  }
}
