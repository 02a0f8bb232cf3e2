/*
 * Binds the home handler to imgSetting's click listener. The RecyclerView is only located here and
 * is given no listener. mapBindings fills a three-slot array. The handler setter marks bit 0x1 and
 * requests a rebind, and executeBindings later reads and clears the bits under the object lock,
 * then installs or clears a reused listener. mDirtyFlags is read and written only inside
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
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rv_home has an id but no expression, so it is placed by id into slot 2, where the
        // constructor casts it to RecyclerView.
        sViewsWithIds.put(R.id.rv_home, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This listener is reused across passes, so a new handler replaces only its target.
     */
    @Nullable
    private OnClickListenerImpl mHomeHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is imgSetting and 2 is rvHome.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The tags on views found by tag are reset to null after mapping. rvHome was found by id
        // and is left as it is.
        this.imgSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass so the listener state is applied even if setHomeHandler is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the refresh bit 0x2, which still
                // matches the 0x3 test in executeBindings.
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
        // 8 is the variable id also passed to notifyPropertyChanged in the setter. Other ids
        // return false so the caller knows the variable is not handled here.
        if (8 == variableId) {
            setHomeHandler((com.torvivik.scsm.activity.MainActivity.HomeHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeHandler(@Nullable com.torvivik.scsm.activity.MainActivity.HomeHandler HomeHandler) {
        // The store comes before the dirty bit, so the queued pass reads the new handler.
        this.mHomeHandler = HomeHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a setter racing this pass sets a fresh bit and
        // gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvivik.scsm.activity.MainActivity.HomeHandler homeHandler = mHomeHandler;

        OnClickListenerImpl homeHandlerOnClickAndroidViewViewOnClickListener = null;
        // Either bit in 0x3 leads here. For example, construction gives 0x2, and a later
        // setHomeHandler with no refresh gives 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler keeps the local listener null, so imgSetting loses any click
                // listener.
                if (homeHandler != null) {
                    // read homeHandler::onClick
                    if (mHomeHandlerOnClickAndroidViewViewOnClickListener == null) {mHomeHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the cached instance once it holds a non-null handler.
                    homeHandlerOnClickAndroidViewViewOnClickListener = mHomeHandlerOnClickAndroidViewViewOnClickListener.setValue(homeHandler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // api target 1

            this.imgSetting.setOnClickListener(homeHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards imgSetting clicks to the stored handler's onClick. It is attached only after a
     * non-null handler has been set.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvivik.scsm.activity.MainActivity.HomeHandler value;
        public OnClickListenerImpl setValue(com.torvivik.scsm.activity.MainActivity.HomeHandler value) {
            this.value = value;
            // Returns null for a null value, so no listener without a target is installed.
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
        flag 0 (0x1L): homeHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
