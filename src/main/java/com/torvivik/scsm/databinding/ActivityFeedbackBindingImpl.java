/*
 * Turns the feedback handler variable into click listeners on back and tvCommit. mapBindings finds
 * the views once and places them in a five-slot array. The handler setter marks a dirty bit and
 * requests a rebind. executeBindings later reads and clears the bits, then installs or clears one
 * shared listener. mDirtyFlags is the state shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings, and each of them touches it only inside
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
 * Concrete binding over a five-slot bindings array, with the root LinearLayout in slot 0.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions are placed by id. edt_content goes to slot 3 and
        // edt_contact to slot 4, which matches the casts in the private constructor.
        sViewsWithIds.put(R.id.edt_content, 3);
        sViewsWithIds.put(R.id.edt_contact, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mFeedbackHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the slot array. It has to run here
        // because Java requires the delegating constructor call to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view each field gets: 1 is back, 2 is tvCommit, 3 is edtContent
        // and 4 is edtContact. Changing an index would hand the wrong EditText to a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Views reached by tag rather than by id get their tags reset to null once they are
        // mapped.
        this.back.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommit.setTag(null);
        setRootTag(root);
        // Construction ends with a full rebind request, so the first pass runs even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops the all-ones start value. 0x2 is the
                // whole-layout refresh bit, and executeBindings still catches it through the 0x3
                // mask.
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
        // 6 is the variable id this binding answers to, the same id the setter announces. Any
        // other id returns false, so a caller can tell the variable does not belong to this
        // layout.
        if (6 == variableId) {
            setFeedbackHandler((com.torvivik.scsm.activity.FeedbackActivity.FeedbackHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedbackHandler(@Nullable com.torvivik.scsm.activity.FeedbackActivity.FeedbackHandler FeedbackHandler) {
        // The field is written before the bit is set, so a pass triggered by the rebind request
        // reads the new handler.
        this.mFeedbackHandler = FeedbackHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registered property-change callbacks hear about id 6 before the rebind is queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A setter that runs after this
        // point sets its bit again and gets a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvivik.scsm.activity.FeedbackActivity.FeedbackHandler feedbackHandler = mFeedbackHandler;

        OnClickListenerImpl feedbackHandlerOnClickAndroidViewViewOnClickListener = null;
        // 0x3 covers both the handler bit and the refresh bit. For example, the first pass after
        // construction sees 0x2, a later setFeedbackHandler alone gives 0x1, and both reach the
        // listener code.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the local listener stays null, so the setOnClickListener
                // calls below remove any existing listener.
                if (feedbackHandler != null) {
                    // read feedbackHandler::onClick
                    if (mFeedbackHandlerOnClickAndroidViewViewOnClickListener == null) {mFeedbackHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached object for a non-null handler, so both
                    // views end up sharing it.
                    feedbackHandlerOnClickAndroidViewViewOnClickListener = mFeedbackHandlerOnClickAndroidViewViewOnClickListener.setValue(feedbackHandler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // api target 1

            this.back.setOnClickListener(feedbackHandlerOnClickAndroidViewViewOnClickListener);
            // back and tvCommit share one listener, so the handler can only tell them apart
            // through the View passed to onClick.
            this.tvCommit.setOnClickListener(feedbackHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards view clicks to the stored handler's onClick. It is installed only after setValue
     * has been given a non-null handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvivik.scsm.activity.FeedbackActivity.FeedbackHandler value;
        public OnClickListenerImpl setValue(com.torvivik.scsm.activity.FeedbackActivity.FeedbackHandler value) {
            this.value = value;
            // Returning null for a null value means no listener without a target ever reaches a
            // view.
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
        flag 0 (0x1L): feedbackHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
