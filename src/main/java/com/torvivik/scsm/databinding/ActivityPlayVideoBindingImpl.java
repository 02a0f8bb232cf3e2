/*
 * Connects the play handler to back's click listener. The VideoView is only located here and is
 * given no listener. mapBindings fills a three-slot array. setPlayHandler marks bit 0x1 and
 * requests a rebind, and executeBindings later reads and clears the bits under the object lock,
 * then installs or clears a reused listener. Every access to mDirtyFlags happens inside
 * synchronized(this).
 */
package com.torvivik.scsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;

/**
 * Concrete binding over a three-slot bindings array, with the root LinearLayout in slot 0.
 */
public class ActivityPlayVideoBindingImpl extends ActivityPlayVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // video_view is placed by id into slot 2, which the constructor casts to VideoView.
        sViewsWithIds.put(R.id.video_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The listener is kept between passes, so setting a new handler only changes its target.
     */
    @Nullable
    private OnClickListenerImpl mPlayHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityPlayVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is back and 2 is videoView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPlayVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.VideoView) bindings[2]
            );
        // back's tag is cleared after mapping. videoView was found by id and keeps its tag.
        this.back.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass so back's listener state is applied even with no handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit 0x2 in place of the all-ones start value, and the 0x3
                // test in executeBindings still matches it.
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
        // 12 is the id this layout uses for playHandler, the same one the setter announces. Any
        // other id returns false.
        if (12 == variableId) {
            setPlayHandler((com.torvivik.scsm.activity.PlayVideoActivity.PlayHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayHandler(@Nullable com.torvivik.scsm.activity.PlayVideoActivity.PlayHandler PlayHandler) {
        // Storing the handler first means the pass queued below reads the new value.
        this.mPlayHandler = PlayHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under one lock, so a setter running alongside sets its
        // bit again and a later pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvivik.scsm.activity.PlayVideoActivity.PlayHandler playHandler = mPlayHandler;

        OnClickListenerImpl playHandlerOnClickAndroidViewViewOnClickListener = null;
        // Either the handler bit or the refresh bit qualifies. For example, 0x2 after construction
        // and 0x1 after a later setPlayHandler both match 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the local listener stays null, so back's listener is
                // removed.
                if (playHandler != null) {
                    // read playHandler::onClick
                    if (mPlayHandlerOnClickAndroidViewViewOnClickListener == null) {mPlayHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // For a non-null handler, setValue returns the same cached listener.
                    playHandlerOnClickAndroidViewViewOnClickListener = mPlayHandlerOnClickAndroidViewViewOnClickListener.setValue(playHandler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // api target 1

            this.back.setOnClickListener(playHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards back's clicks to the stored handler's onClick. It is installed only when setValue
     * was given a non-null handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvivik.scsm.activity.PlayVideoActivity.PlayHandler value;
        public OnClickListenerImpl setValue(com.torvivik.scsm.activity.PlayVideoActivity.PlayHandler value) {
            this.value = value;
            // A null return for a null value keeps a listener without a target off back.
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
        flag 0 (0x1L): playHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
