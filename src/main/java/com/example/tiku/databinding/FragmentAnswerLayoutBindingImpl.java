/*
 * Binding for one question page. It watches five observables from the QuestionViewModel (index,
 * question, answer info, answer visibility, option list) and two variables, and each maps to a
 * dirty bit. A LiveData change reaches onFieldChange, which sets that slot's bit. executeBindings
 * then snapshots and clears the bits and recomputes only the groups whose mask matches. It
 * re-registers each observable from the current view model and applies the values to the views. A
 * new view model or a full rebind matches every group.
 */
package com.example.tiku.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tiku.BR;
import com.example.tiku.repository.bean.QuesIndexInfo;
import com.example.tiku.repository.bean.QuestionData;
import com.example.tiku.viewadapter.ViewAdapter;
import com.example.tiku.viewmodel.AnswerViewItemModel;
import com.example.tiku.viewmodel.QuestionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Dirty bits: 0x1 indexLiveData, 0x2 quesLiveData, 0x4 answerInfoLiveData, 0x8 showAnswer,
 * 0x10 observableList, 0x20 adapter, 0x40 viewModel, 0x80 full rebind.
 */
public class FragmentAnswerLayoutBindingImpl extends FragmentAnswerLayoutBinding {

    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAnswerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are looked up by id; mapBindings fills five slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    /**
     * Slots are cast into the base constructor's parameter order: slot 3 is rvOptions, 4
     * tvAnswerInfo, 1 tvIndex and 2 tvQuestion, while slot 0 is the root.
     */
    private FragmentAnswerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed slots: 0 indexLiveData, 1 quesLiveData, 2 answerInfoLiveData, 3 showAnswer,
        // 4 observableList.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Resets the tags that were used to find the views during mapping.
        this.mboundView0.setTag(null);
        this.rvOptions.setTag(null);
        this.tvAnswerInfo.setTag(null);
        this.tvIndex.setTag(null);
        this.tvQuestion.setTag(null);
        setRootTag(root);
        // Starts at 0x80, the full-rebind bit, which every group mask includes, so the first pass
        // reads and registers all observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((QuestionViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            // The item type is erased at run time, hence the suppressed unchecked warning.
            setAdapter((BindingRecyclerViewAdapter<AnswerViewItemModel>) variable);
        }
        else {
            // An unknown id changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every group mask, so a new view model recomputes all five groups.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter<AnswerViewItemModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x20 is only in the 0xf0 mask, so a new adapter reapplies just the options list.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot is a LiveData or an ObservableList, which report changes as BR._all.
        if (localFieldId < 0 || localFieldId > 4 || fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                // Slot n maps to bit 1 << n, e.g. a change of answerInfoLiveData in slot 2 sets
                // 0x4.
                mDirtyFlags |= 1L << localFieldId;
        }
        // Returning true makes ViewDataBinding request a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock; bits set during this pass
            // trigger another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionViewModel viewModel = mViewModel;
        BindingRecyclerViewAdapter<AnswerViewItemModel> adapter = mAdapter;
        // Locals stay null or 0 for groups that are not recomputed; each is applied only under the
        // same mask it was read under.
        LiveData<QuesIndexInfo> viewModelIndexLiveData = null;
        QuesIndexInfo viewModelIndexLiveDataGetValue = null;
        String indexText = null;
        LiveData<QuestionData.ItemListBean> viewModelQuesLiveData = null;
        QuestionData.ItemListBean viewModelQuesLiveDataGetValue = null;
        String viewModelQuesLiveDataQuestion = null;
        LiveData<String> viewModelAnswerInfoLiveData = null;
        String viewModelAnswerInfoLiveDataGetValue = null;
        LiveData<Boolean> viewModelShowAnswer = null;
        int viewModelShowAnswerVISIBLEGONE = 0;
        ObservableList<AnswerViewItemModel> viewModelObservableList = null;
        ItemBinding<AnswerViewItemModel> viewModelItemBinding = null;

        // 0xc1 is the index change 0x1, a new view model 0x40 or a full rebind 0x80.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.indexLiveData
                    viewModelIndexLiveData = viewModel.indexLiveData;
                }
                // Re-registers slot 0 with the current LiveData, replacing the previous one; a
                // null view model unregisters it.
                updateLiveDataRegistration(0, viewModelIndexLiveData);

                if (viewModelIndexLiveData != null) {
                    viewModelIndexLiveDataGetValue = viewModelIndexLiveData.getValue();
                }

                // Without an index value, indexText stays null and the index text is shown empty.
                if (viewModelIndexLiveDataGetValue != null) {
                    // (index + 1) + "/" + count, e.g. "1/10" for the first of ten
                    indexText = ((viewModelIndexLiveDataGetValue.index + 1) + "/") + (viewModelIndexLiveDataGetValue.count);
                }
        }
        // 0xc2 is the question change 0x2, a new view model or a full rebind.
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.quesLiveData
                    viewModelQuesLiveData = viewModel.quesLiveData;
                }
                updateLiveDataRegistration(1, viewModelQuesLiveData);

                if (viewModelQuesLiveData != null) {
                    viewModelQuesLiveDataGetValue = viewModelQuesLiveData.getValue();
                }

                if (viewModelQuesLiveDataGetValue != null) {
                    viewModelQuesLiveDataQuestion = viewModelQuesLiveDataGetValue.getQuestion();
                }
        }
        // 0xc4 is the answer info change 0x4, a new view model or a full rebind.
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.answerInfoLiveData
                    viewModelAnswerInfoLiveData = viewModel.answerInfoLiveData;
                }
                updateLiveDataRegistration(2, viewModelAnswerInfoLiveData);

                if (viewModelAnswerInfoLiveData != null) {
                    viewModelAnswerInfoLiveDataGetValue = viewModelAnswerInfoLiveData.getValue();
                }
        }
        // 0xc8 is the showAnswer change 0x8, a new view model or a full rebind.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showAnswer
                    viewModelShowAnswer = viewModel.showAnswer;
                }
                updateLiveDataRegistration(3, viewModelShowAnswer);

                // read viewModel.showAnswer ? View.VISIBLE : View.GONE; an unset value counts as false
                viewModelShowAnswerVISIBLEGONE = ViewDataBinding.safeUnbox(
                        viewModelShowAnswer != null ? viewModelShowAnswer.getValue() : null) ? View.VISIBLE : View.GONE;
        }
        // 0xf0 is a list change 0x10, the adapter 0x20, a new view model 0x40 or a full rebind
        // 0x80. The item binding has no slot of its own, so a new itemBinding shows up only when
        // one of these bits is set.
        if ((dirtyFlags & 0xf0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // The list uses updateRegistration, not the LiveData variant, because it is an
                // ObservableList.
                updateRegistration(4, viewModelObservableList);
        }
        // Apply
        if ((dirtyFlags & 0xc1L) != 0) {

            // Views are updated only after every value is read, each under the same mask as its
            // read.
            TextViewBindingAdapter.setText(this.tvIndex, indexText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The question text goes through the app's setHtmlText adapter rather than plain
            // setText.
            ViewAdapter.setHtmlText(this.tvQuestion, viewModelQuesLiveDataQuestion);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.tvAnswerInfo, viewModelAnswerInfoLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // tvAnswerInfo gets its text from group 0x4 and its visibility from group 0x8, so each
            // can change without touching the other.
            this.tvAnswerInfo.setVisibility(viewModelShowAnswerVISIBLEGONE);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            // The adapter keeps its own listener on the list; this only hands it the current
            // itemBinding, items and adapter.
            BindingRecyclerViewAdapters.setAdapter(this.rvOptions, viewModelItemBinding, viewModelObservableList, adapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
