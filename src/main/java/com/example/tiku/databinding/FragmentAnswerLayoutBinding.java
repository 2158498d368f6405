/*
 * Abstract binding for one question page. It exposes the options list, the answer text, the index
 * text and the question text. It also holds two variables, the QuestionViewModel and the options
 * adapter, each set through an abstract setter that FragmentAnswerLayoutBindingImpl implements.
 */
package com.example.tiku.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tiku.viewmodel.AnswerViewItemModel;
import com.example.tiku.viewmodel.QuestionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentAnswerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvAnswerInfo;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvQuestion;

  @Bindable
  protected QuestionViewModel mViewModel;

  /**
   * Handed to the RecyclerView together with the view model's list and item binding.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<AnswerViewItemModel> mAdapter;

  /**
   * Views arrive in the order of the fields, not in layout slot order; the Impl passes slots 3, 4,
   * 1 and 2.
   */
  protected FragmentAnswerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOptions, TextView tvAnswerInfo, TextView tvIndex, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOptions = rvOptions;
    this.tvAnswerInfo = tvAnswerInfo;
    this.tvIndex = tvIndex;
    this.tvQuestion = tvQuestion;
  }

  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

  @Nullable
  public QuestionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<AnswerViewItemModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<AnswerViewItemModel> getAdapter() {
    return mAdapter;
  }
}
