/*
 * Concrete binding for a layout whose root is a FrameLayout and which binds no expressions. The
 * constructor maps the root view, marks the binding dirty and requests a rebind. executeBindings
 * then only clears the dirty flag, so hasPendingBindings turns false after the first pass.
 * Variables and observed fields are never handled.
 */
package com.example.tiku.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * fragment_text binds no expression; only the full-rebind bit 0x1 exists.
 */
public class FragmentTextBindingImpl extends FragmentTextBinding {

    /**
     * Root view from binding slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for one binding slot; with both the include and view-id
        // tables null, only the root lands in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never gets a real id to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The layout's binding tag is cleared once the view is bound; setRootTag then ties this
        // binding object to root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every dirty bit, so the flags end at 0x1
        // before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so a full invalidation is just that bit.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock: requestRebind leads to executeBindings, which takes the same
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
