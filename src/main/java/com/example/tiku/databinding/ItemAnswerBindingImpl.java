/*
 * Binds one answer-option row. The root LinearLayout runs the view model's itemClick command when
 * clicked. An AnswerText shows the option index only while the answer state is NORMAL and is
 * styled by that state. A TextView shows the option content as HTML, in a color chosen by the
 * state. Setters and observable-field callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and recomputes only the outputs whose inputs
 * changed, re-registering observers on viewModel.entity (slot 0) and viewModel.state (slot 1) on
 * each pass.
 */
package com.example.tiku.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.mvvmcore.mvvm.command.BindingCommand;
import com.example.mvvmcore.mvvm.viewadapter.view.ViewAdapter;
import com.example.tiku.BR;
import com.example.tiku.R;
import com.example.tiku.repository.bean.AnswerState;
import com.example.tiku.repository.bean.QuestionData;
import com.example.tiku.viewmodel.AnswerViewItemModel;
import com.example.tiku.widgets.AnswerText;

public class ItemAnswerBindingImpl extends ItemAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AnswerText mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * Locates the layout's 3 views; the layout has no includes and no id-only views.
     */
    public ItemAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two indexes passed to
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags are cleared once each view has been captured into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AnswerText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Nothing has been bound yet, so a first full pass is forced.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, and every mask tested in executeBindings (0xf,
                // 0xe, 0xd, 0xc) contains it, so every output is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change has been recorded but executeBindings has not yet taken the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout; any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AnswerViewItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnswerViewItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the model reference itself as changed; it is in all four masks, so every
            // output refreshes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for entity, 1 for state, and any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((ObservableField<QuestionData.ItemListBean.OptionsBean>) object, fieldId);
            case 1 :
                return onChangeViewModelState((ObservableField<AnswerState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(ObservableField<QuestionData.ItemListBean.OptionsBean> ViewModelEntity, int fieldId) {
        // ObservableField.set notifies with BR._all, so any set marks entity dirty (0x1). That bit
        // reaches the content mask 0xd and the index mask 0xf but not the color masks; returning
        // true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<AnswerState> ViewModelState, int fieldId) {
        // State dirty (0x2) feeds mask 0xe for the AnswerText style and text color, and mask 0xf
        // for the index text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change arriving during this
            // pass sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<QuestionData.ItemListBean.OptionsBean> viewModelEntity = null;
        QuestionData.ItemListBean.OptionsBean viewModelEntityGet = null;
        String viewModelEntityIndex = null;
        String viewModelEntityContent = null;
        AnswerViewItemModel viewModel = mViewModel;
        ObservableField<AnswerState> viewModelState = null;
        AnswerState viewModelStateGet = null;
        boolean viewModelStateNORMAL = false;
        boolean viewModelStateRIGHT = false;
        int viewModelStateRIGHTAnswerRightColorAnswerWrongColor = 0;
        int viewModelStateNORMALMainTextColor = 0;
        String viewModelStateNORMALViewModelEntityIndexStringEmpty = null;
        BindingCommand viewModelItemClick = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // Entity content is read only when the entity, the model or full invalidation is
                // dirty.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.entity
                            viewModelEntity = viewModel.entity;
                        }
                        // Re-registers slot 0 on the current entity field, or drops the
                        // observation when it is null, so swapping view models moves the observer.
                        updateRegistration(0, viewModelEntity);

                        if (viewModelEntity != null) {
                            // read viewModel.entity.get()
                            viewModelEntityGet = viewModelEntity.get();
                        }

                        if (viewModelEntityGet != null) {
                            // read viewModel.entity.get().getContent()
                            viewModelEntityContent = viewModelEntityGet.getContent();
                        }
                }

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                }
                updateRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }

                // read viewModel.state.get() == NORMAL
                viewModelStateNORMAL = (viewModelStateGet) == (AnswerState.NORMAL);
            // Adds local-only branch bits that never reach mDirtyFlags: 0x20 when the state is
            // NORMAL, so the index gets fetched, otherwise 0x10.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateNORMAL) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Same choice for the text color: 0x80 selects main_text_color, and 0x40 triggers the
            // RIGHT/WRONG check below.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelStateNORMAL) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // itemClick is a plain field with no observer, so it is read only when the model
                // or everything is invalidated.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemClick
                            viewModelItemClick = viewModel.itemClick;
                        }
                }
        }
        // The index is read only in the NORMAL branch; otherwise viewModelEntityIndex stays null,
        // which is never shown because "" is used instead.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                updateRegistration(0, viewModelEntity);

                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }

                if (viewModelEntityGet != null) {
                    // read viewModel.entity.get().getIndex()
                    viewModelEntityIndex = viewModelEntityGet.getIndex();
                }
        }
        // Both WRONG and a null state give the wrong color. For example, with WRONG, NORMAL is
        // false, so 0x40 is set, RIGHT is false, and answer_wrong_color is chosen; a null view
        // model takes the same path.
        if ((dirtyFlags & 0x40L) != 0) {

                // read viewModel.state.get() == RIGHT
                viewModelStateRIGHT = (viewModelStateGet) == (AnswerState.RIGHT);
            if((dirtyFlags & 0x40L) != 0) {
                if(viewModelStateRIGHT) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read viewModel.state.get() == RIGHT ? answer_right_color : answer_wrong_color
                viewModelStateRIGHTAnswerRightColorAnswerWrongColor = ((viewModelStateRIGHT) ? (getColorFromResource(this.mboundView2, R.color.answer_right_color)) : (getColorFromResource(this.mboundView2, R.color.answer_wrong_color)));
        }

        // A NORMAL option shows its index, while RIGHT, WRONG or a null state shows an empty
        // string.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.state.get() == NORMAL ? viewModel.entity.get().getIndex() : ""
                viewModelStateNORMALViewModelEntityIndexStringEmpty = ((viewModelStateNORMAL) ? (viewModelEntityIndex) : (""));
        }
        // The color is resolved through mboundView2's resources; when the state is NORMAL, the
        // RIGHT/WRONG result stays unused.
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.state.get() == NORMAL ? main_text_color : (RIGHT ? answer_right_color : answer_wrong_color)
                viewModelStateNORMALMainTextColor = ((viewModelStateNORMAL) ? (getColorFromResource(this.mboundView2, R.color.main_text_color)) : (viewModelStateRIGHTAnswerRightColorAnswerWrongColor));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelStateNORMALViewModelEntityIndexStringEmpty);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setCorrectState receives the raw state, null included, rather than the derived
            // booleans.
            com.example.tiku.viewadapter.ViewAdapter.setCorrectState(this.mboundView1, viewModelStateGet);
            this.mboundView2.setTextColor(viewModelStateNORMALMainTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The content may be null when the model, its entity field or that field's value is
            // null.
            com.example.tiku.viewadapter.ViewAdapter.setHtmlText(this.mboundView2, viewModelEntityContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.state.get() == NORMAL ? viewModel.entity.get().getIndex() : "" (false branch)
        flag 5 (0x20L): viewModel.state.get() == NORMAL ? viewModel.entity.get().getIndex() : "" (true branch)
        flag 6 (0x40L): viewModel.state.get() == NORMAL ? main_text_color : ... (false branch)
        flag 7 (0x80L): viewModel.state.get() == NORMAL ? main_text_color : ... (true branch)
        flag 8 (0x100L): viewModel.state.get() == RIGHT ? answer_right_color : answer_wrong_color (false branch)
        flag 9 (0x200L): viewModel.state.get() == RIGHT ? answer_right_color : answer_wrong_color (true branch)
      flag mapping end*/
}
