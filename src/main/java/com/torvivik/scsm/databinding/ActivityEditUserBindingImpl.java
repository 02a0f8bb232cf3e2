/*
 * Generated binding for activity_edit_user. It maps seven views into an array, then tracks pending
 * work in mDirtyFlags: bit 0x1 means the handler changed, and bit 0x2 means a full rebind.
 * executeBindings clears the flags and attaches one shared OnClickListenerImpl, which forwards to
 * the EditUserHandler, to the back button, the avatar row and the done text. The two text inputs
 * and the avatar image get no listener and are only exposed as fields.
 */
package com.torvivik.scsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;

public class ActivityEditUserBindingImpl extends ActivityEditUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar image and both inputs have ids but no binding expressions, so they take slots
        // 4 to 6 after the root at 0 and the tagged views at 1 to 3.
        sViewsWithIds.put(R.id.img_head, 4);
        sViewsWithIds.put(R.id.edt_name, 5);
        sViewsWithIds.put(R.id.edt_sign, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mEdituserHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityEditUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, covering the root and the six views passed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The slots map to parameters out of order: back is 1, tvDone is 2, llHead is 3, imgHead is 4,
     * edtName is 5 and edtSign is 6.
     */
    private ActivityEditUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The mapping tags are reset to null on the three clickable views and on the root.
        this.back.setTag(null);
        this.llHead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDone.setTag(null);
        setRootTag(root);
        // The rebind is requested at construction, so the first frame runs executeBindings even
        // with no handler set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, replacing any pending bits. That still falls inside the 0x3
                // mask, so the next pass rebinds everything.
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
        // Variable id 5 is the handler. Any other id changes nothing and returns false.
        if (5 == variableId) {
            setEdituserHandler((com.torvivik.scsm.activity.EditUserActivity.EditUserHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEdituserHandler(@Nullable com.torvivik.scsm.activity.EditUserActivity.EditUserHandler Edituserhandler) {
        this.mEdituserHandler = Edituserhandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 5 are notified, then a rebind is scheduled.
        notifyPropertyChanged(5);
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
            // The flags are copied and cleared under the lock, so a handler set during this pass
            // raises bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvivik.scsm.activity.EditUserActivity.EditUserHandler edituserHandler = mEdituserHandler;

        OnClickListenerImpl edituserHandlerOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler leaves the listener null, which removes click handling from all
                // three views.
                if (edituserHandler != null) {
                    // read edituserHandler::onClick
                    if (mEdituserHandlerOnClickAndroidViewViewOnClickListener == null) {mEdituserHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The one cached OnClickListenerImpl is reused; only its handler changes
                    // between passes.
                    edituserHandlerOnClickAndroidViewViewOnClickListener = mEdituserHandlerOnClickAndroidViewViewOnClickListener.setValue(edituserHandler);
                }
        }
        // Both checks use the 0x3 mask, so listeners are applied on a handler change or a full
        // invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            this.back.setOnClickListener(edituserHandlerOnClickAndroidViewViewOnClickListener);
            this.llHead.setOnClickListener(edituserHandlerOnClickAndroidViewViewOnClickListener);
            this.tvDone.setOnClickListener(edituserHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvivik.scsm.activity.EditUserActivity.EditUserHandler value;
        /**
         * Returning null for a null handler keeps the views from holding a listener whose target
         * is missing.
         */
        public OnClickListenerImpl setValue(com.torvivik.scsm.activity.EditUserActivity.EditUserHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): edituserHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
