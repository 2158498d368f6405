/*
 * Binding for the answer activity layout with one expression: a click on the back text runs
 * viewModel.backOnClick. Setting the view model sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and reapplies the click command.
 * It observes no fields, so only setViewModel and invalidateAll start a rebind.
 */
package com.example.tiku.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.mvvmcore.mvvm.command.BindingCommand;
import com.example.mvvmcore.mvvm.viewadapter.view.ViewAdapter;
import com.example.tiku.BR;
import com.example.tiku.R;
import com.example.tiku.viewmodel.AnswerViewModel;

/**
 * Dirty bits: 0x1 viewModel, 0x2 full rebind.
 */
public class ActivityAnswerBindingImpl extends ActivityAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title and the pager carry no expressions; they are looked up by id into slots 2 and
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.vp_container, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ViewPager) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Resets the tags that were used to find these views during mapping.
        this.mboundView0.setTag(null);
        this.tvBack.setTag(null);
        setRootTag(root);
        // Starts with a full rebind (0x2), so the first pass sets the click listener even before a
        // view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AnswerViewModel) variable);
        }
        else {
            // Any id but BR.viewModel is rejected, e.g. BR.adapter returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnswerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives during this pass sets new bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        AnswerViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;

        // 0x3 covers both a new view model and a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backOnClick
                    viewModelBackOnClick = viewModel.backOnClick;
                }
            // A null view model gives a null command, which removes the click listener.
            ViewAdapter.onClickCommand(this.tvBack, viewModelBackOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
