/*
 * Implements the preview-screen binding: the constructor maps the inflated views into six slots,
 * and executeBindings wraps the bound handler in one click listener set on both the back and
 * confirm views. Changes set bits in mDirtyFlags under a lock on this object and are only applied
 * when a rebind runs, where bit 0x1 marks the handler and bit 0x2 a full invalidate. The player
 * and the list are only exposed as fields; nothing here binds data to them.
 */
package com.wl.video_stitching.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wl.video_stitching.BR;
import com.wl.video_stitching.R;

public class ActivityStitchingVideoPreviewBindingImpl extends ActivityStitchingVideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views reached by id rather than by tag get slots 3 to 5 here; the root, back and confirm
        // views take tagged slots 0 to 2.
        sViewsWithIds.put(R.id.top, 3);
        sViewsWithIds.put(R.id.jzVideo, 4);
        sViewsWithIds.put(R.id.previewRCV, 5);
    }
    @Nullable
    private OnClickListenerImpl mStitchingHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityStitchingVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array, matching the six views the base constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityStitchingVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast to the view types and passed in parameter order, so top comes from
        // slot 3 even though it is the last argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (cn.jzvd.JzvdStd) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Removes the binding tags the inflater put on these views once they have been found.
        this.asvpLinearLayout.setTag(null);
        this.back.setTag(null);
        this.confirm.setTag(null);
        setRootTag(root);
        // Forces a full first bind, so the listeners are set or cleared even if no handler is ever
        // provided.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than OR, since bit 0x2 covers every binding anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the stitchingHandler id is accepted; other ids return false without effect.
        if (BR.stitchingHandler == variableId) {
            setStitchingHandler((com.wl.video_stitching.activity.StitchingVideoPreviewActivity.StitchingVideoHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStitchingHandler(@Nullable com.wl.video_stitching.activity.StitchingVideoPreviewActivity.StitchingVideoHandler StitchingHandler) {
        // The handler is stored before its flag is raised, so the rebind that follows reads the
        // new value.
        this.mStitchingHandler = StitchingHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stitchingHandler);
        // Goes through the superclass so the rebind is scheduled rather than run inline.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are always reported as not needing a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a handler set during binding
            // leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wl.video_stitching.activity.StitchingVideoPreviewActivity.StitchingVideoHandler stitchingHandler = mStitchingHandler;
        OnClickListenerImpl stitchingHandlerOnClickAndroidViewViewOnClickListener = null;

        // The 0x3 mask catches either a handler change (0x1) or a full invalidate (0x2); with no
        // bits set the listeners stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is made on first use and then reused, with setValue pointing
                // it at the current handler.
                if (stitchingHandler != null) {
                    // read StitchingHandler::onClick
                    stitchingHandlerOnClickAndroidViewViewOnClickListener = (((mStitchingHandlerOnClickAndroidViewViewOnClickListener == null) ? (mStitchingHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mStitchingHandlerOnClickAndroidViewViewOnClickListener).setValue(stitchingHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views get the same listener, so the handler's onClick must branch on the view
            // passed in; a null handler clears the listeners from both.
            this.back.setOnClickListener(stitchingHandlerOnClickAndroidViewViewOnClickListener);
            this.confirm.setOnClickListener(stitchingHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            private com.wl.video_stitching.activity.StitchingVideoPreviewActivity.StitchingVideoHandler value;
            /**
             * A null handler makes this return null, so the view gets no listener rather than one
             * that would call through null.
             */
            public OnClickListenerImpl setValue(com.wl.video_stitching.activity.StitchingVideoPreviewActivity.StitchingVideoHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) 
            {
                // Sends the click, with the clicked view, on to the handler.
                this.value.onClick(arg0); 
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stitchingHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
