/*
 * Finds the root LinearLayout and the five clickable views, keeps a bit mask of what has changed,
 * and on each binding pass gives all five views one shared click listener. setSettingHandler and
 * invalidateAll only set bits and ask for a rebind. executeBindings later takes the mask under the
 * lock, clears it, and applies the current handler. The listener object is created once and reused
 * across passes; only the handler it forwards to is swapped.
 */
package com.torvivik.scsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;

/**
 * Concrete binding over a six-slot bindings array, with the root LinearLayout in slot 0.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-slot map to apply.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mSettingHandlerOnClickAndroidViewViewOnClickListener;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root in 0, then back, llEditUser, llFeedback, llHelpCenter
        // and llAbout in 1 to 5, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Each mapped view's tag is set to null, so code that reads these tags later gets null.
        this.back.setTag(null);
        this.llAbout.setTag(null);
        this.llEditUser.setTag(null);
        this.llFeedback.setTag(null);
        this.llHelpCenter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then marks the first pass,
        // so the listeners are written even if no handler is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is overwritten, not ORed. Because executeBindings tests 0x3, this 0x2
                // bit alone makes the next pass reapply the listener whatever the handler bit
                // holds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted. Any other id leaves the binding unchanged and returns false.
        if (13 == variableId) {
            setSettingHandler((com.torvivik.scsm.activity.SettingActivity.SettingHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingHandler(@Nullable com.torvivik.scsm.activity.SettingActivity.SettingHandler SettingHandler) {
        this.mSettingHandler = SettingHandler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. It is ORed in, so a pending 0x2 bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same id 13 that setVariable accepts, then schedules the pass
        // that applies the handler.
        notifyPropertyChanged(13);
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
            // Reading and clearing the mask in one locked step means a handler set while this pass
            // runs sets fresh bits and gets its own pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvivik.scsm.activity.SettingActivity.SettingHandler settingHandler = mSettingHandler;

        OnClickListenerImpl settingHandlerOnClickAndroidViewViewOnClickListener = null;
        // Example: after construction the mask is 0x2, and 0x2 & 0x3 = 2, so the listeners are
        // written. After setSettingHandler alone the mask is 0x1, and 0x1 & 0x3 = 1. A mask of 0
        // skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the local listener stays null, so all five views below get a
                // null listener.
                if (settingHandler != null) {
                    // read settingHandler::onClick
                    if (mSettingHandlerOnClickAndroidViewViewOnClickListener == null) {mSettingHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // For a non-null handler, setValue returns the cached listener itself. That
                    // one instance is shared by all five views, and a later pass points it at the
                    // new handler.
                    settingHandlerOnClickAndroidViewViewOnClickListener = mSettingHandlerOnClickAndroidViewViewOnClickListener.setValue(settingHandler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // api target 1

            this.back.setOnClickListener(settingHandlerOnClickAndroidViewViewOnClickListener);
            this.llAbout.setOnClickListener(settingHandlerOnClickAndroidViewViewOnClickListener);
            this.llEditUser.setOnClickListener(settingHandlerOnClickAndroidViewViewOnClickListener);
            this.llFeedback.setOnClickListener(settingHandlerOnClickAndroidViewViewOnClickListener);
            this.llHelpCenter.setOnClickListener(settingHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards every click to the stored handler's onClick and passes the clicked view through
     * unchanged.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvivik.scsm.activity.SettingActivity.SettingHandler value;
        public OnClickListenerImpl setValue(com.torvivik.scsm.activity.SettingActivity.SettingHandler value) {
            this.value = value;
            // Returning null for a null handler means a listener with no target is never installed
            // on a view.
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
        flag 0 (0x1L): settingHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
