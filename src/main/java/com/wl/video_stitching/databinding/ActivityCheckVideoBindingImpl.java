/*
 * Implements the picking-screen binding: the constructor maps the inflated views into slots, and
 * executeBindings turns the one handler variable into a single click listener shared by the cancel
 * and confirm views. State changes are recorded as bits in mDirtyFlags under a lock on this object
 * and only acted on when a rebind runs, so setting the handler and invalidating both go through
 * requestRebind. Bit 0x1 marks the handler and bit 0x2 means everything is invalid.
 */
package com.wl.video_stitching.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wl.video_stitching.BR;
import com.wl.video_stitching.R;

public class ActivityCheckVideoBindingImpl extends ActivityCheckVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get fixed slots here, with the lists in 3
        // and 4; slots 0 to 2 are taken by tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoRCV, 3);
        sViewsWithIds.put(R.id.checkedRCV, 4);
    }
    @Nullable
    private OnClickListenerImpl mCheckVideoHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityCheckVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 slots, one for each view the base
        // constructor takes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCheckVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout, not the parameter order, so checkedRCV comes from slot 4
        // and videoRCV from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clearing the tags removes the binding markers the inflater left, so the views carry no
        // stale tag once mapped.
        this.acvLinearLayout.setTag(null);
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        setRootTag(root);
        // Flags a full bind, so the first frame gets listeners even if the handler is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The plain assignment drops any pending 0x1 bit too, since 0x2 alone already
                // forces all bindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is any set bit; executeBindings clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the checkVideoHandler id is known; any other id returns false and is ignored.
        if (BR.checkVideoHandler == variableId) {
            setCheckVideoHandler((com.wl.video_stitching.activity.CheckVideoActivity.CheckVideoHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckVideoHandler(@Nullable com.wl.video_stitching.activity.CheckVideoActivity.CheckVideoHandler CheckVideoHandler) {
        // The field is written before the flag is set, so a rebind that runs after the flag sees
        // the new handler.
        this.mCheckVideoHandler = CheckVideoHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkVideoHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change made during binding is
            // kept for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wl.video_stitching.activity.CheckVideoActivity.CheckVideoHandler checkVideoHandler = mCheckVideoHandler;
        OnClickListenerImpl checkVideoHandlerOnClickAndroidViewViewOnClickListener = null;

        // The 0x3 mask is true for a handler change (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // One listener object is created once and reused, with only its target handler
                // swapped.
                if (checkVideoHandler != null) {
                    // read CheckVideoHandler::onClick
                    checkVideoHandlerOnClickAndroidViewViewOnClickListener = (((mCheckVideoHandlerOnClickAndroidViewViewOnClickListener == null) ? (mCheckVideoHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCheckVideoHandlerOnClickAndroidViewViewOnClickListener).setValue(checkVideoHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener, so the handler's onClick has to tell them apart by
            // the view it is given; a null handler leaves the local null and removes both
            // listeners.
            this.cancel.setOnClickListener(checkVideoHandlerOnClickAndroidViewViewOnClickListener);
            this.confirm.setOnClickListener(checkVideoHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            private com.wl.video_stitching.activity.CheckVideoActivity.CheckVideoHandler value;
            /**
             * Returning null for a null handler lets the caller clear the click listener instead
             * of setting one that would fail.
             */
            public OnClickListenerImpl setValue(com.wl.video_stitching.activity.CheckVideoActivity.CheckVideoHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) 
            {
                // Passes the clicked view on to the handler's onClick.
                this.value.onClick(arg0); 
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkVideoHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
