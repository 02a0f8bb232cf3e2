/*
 * Wires the help handler to back's click listener. mapBindings fills a two-slot array with the
 * root and back. Setting the handler marks bit 0x1 and requests a rebind, and executeBindings
 * later reads and clears the bits under the object lock, then installs or clears a reused
 * listener. All reads and writes of mDirtyFlags happen inside synchronized(this).
 */
package com.torvivik.scsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;

/**
 * Concrete binding over a two-slot bindings array, with the root LinearLayout in slot 0.
 */
public class ActivityHelpCenterBindingImpl extends ActivityHelpCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is placed by id alone, so no id map is built and every bound view is
        // reached by tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This listener is reused between passes, so changing the handler retargets it without a new
     * allocation.
     */
    @Nullable
    private OnClickListenerImpl mHelpHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityHelpCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 holds the root LinearLayout and 1 holds back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityHelpCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // The tags on mapped views are cleared once they have been located.
        this.back.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A rebind is queued at construction so the first pass runs even without a handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the start value of all ones with only the refresh bit 0x2, which the
                // 0x3 mask in executeBindings still catches.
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
        // 7 is the id shared with the setter's notifyPropertyChanged. For any other id, false
        // tells the caller this layout has no such variable.
        if (7 == variableId) {
            setHelpHandler((com.torvivik.scsm.activity.HelpCenterActivity.HelpHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHelpHandler(@Nullable com.torvivik.scsm.activity.HelpCenterActivity.HelpHandler HelpHandler) {
        // The field is stored before the dirty bit is set, so the pass triggered below sees the
        // new value.
        this.mHelpHandler = HelpHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under one lock means a concurrent setter is never
        // lost; its bit makes the next pass run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvivik.scsm.activity.HelpCenterActivity.HelpHandler helpHandler = mHelpHandler;

        OnClickListenerImpl helpHandlerOnClickAndroidViewViewOnClickListener = null;
        // Either bit triggers the work. For example, construction alone leaves 0x2, and
        // setHelpHandler after the first pass leaves 0x1, and both match 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler leaves the local listener null, so back ends up with no click
                // listener.
                if (helpHandler != null) {
                    // read helpHandler::onClick
                    if (mHelpHandlerOnClickAndroidViewViewOnClickListener == null) {mHelpHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue stores the handler and hands back the cached instance.
                    helpHandlerOnClickAndroidViewViewOnClickListener = mHelpHandlerOnClickAndroidViewViewOnClickListener.setValue(helpHandler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // api target 1

            this.back.setOnClickListener(helpHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Passes back's clicks on to the stored handler. It is only installed when setValue got a
     * non-null handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvivik.scsm.activity.HelpCenterActivity.HelpHandler value;
        public OnClickListenerImpl setValue(com.torvivik.scsm.activity.HelpCenterActivity.HelpHandler value) {
            this.value = value;
            // A null result for a null handler keeps a listener without a target off the view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): helpHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
