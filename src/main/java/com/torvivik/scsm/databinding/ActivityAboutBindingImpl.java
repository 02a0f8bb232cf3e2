/*
 * Generated binding for activity_about. It maps the layout's views into an array, then tracks
 * pending work in mDirtyFlags: bit 0x1 means the handler changed, and bit 0x2 means a full rebind.
 * executeBindings clears the flags and attaches one shared OnClickListenerImpl, which forwards to
 * the current AboutHandler, to the back button and both rows. Setting the handler raises the flag,
 * notifies observers and requests a rebind.
 */
package com.torvivik.scsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_version has an id but no binding expression, so it is placed at slot 4. Views with
        // expressions take slots 1 to 3, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mAboutHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: the root at 0, then back, llUser, llPrivance and tvVersion at 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order is not the parameter order: llPrivance comes from slot 3 and llUser from slot
     * 2.
     */
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags used to find these views during mapping are reset to null.
        this.back.setTag(null);
        this.llPrivance.setTag(null);
        this.llUser.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The rebind is requested at construction, so listeners are attached on the first frame
        // even before a handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, replacing any pending bits. The value is still nonzero and
                // inside the 0x3 mask, so the next pass redoes everything.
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
        // Variable id 1 is the handler. Any other id leaves the binding unchanged and returns
        // false.
        if (1 == variableId) {
            setAboutHandler((com.torvivik.scsm.activity.AboutActivity.AboutHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAboutHandler(@Nullable com.torvivik.scsm.activity.AboutActivity.AboutHandler AboutHandler) {
        this.mAboutHandler = AboutHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 are notified before the rebind is scheduled.
        notifyPropertyChanged(1);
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
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvivik.scsm.activity.AboutActivity.AboutHandler aboutHandler = mAboutHandler;

        OnClickListenerImpl aboutHandlerOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null handler the listener stays null, and the three views below have their
                // click listeners removed.
                if (aboutHandler != null) {
                    // read aboutHandler::onClick
                    if (mAboutHandlerOnClickAndroidViewViewOnClickListener == null) {mAboutHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // One OnClickListenerImpl instance is reused, and only its target handler is
                    // swapped on each pass.
                    aboutHandlerOnClickAndroidViewViewOnClickListener = mAboutHandlerOnClickAndroidViewViewOnClickListener.setValue(aboutHandler);
                }
        }
        // Both blocks use the same 0x3 mask, so listeners are set whenever the handler changed or
        // a full rebind was requested.
        if ((dirtyFlags & 0x3L) != 0) {

            this.back.setOnClickListener(aboutHandlerOnClickAndroidViewViewOnClickListener);
            this.llPrivance.setOnClickListener(aboutHandlerOnClickAndroidViewViewOnClickListener);
            this.llUser.setOnClickListener(aboutHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvivik.scsm.activity.AboutActivity.AboutHandler value;
        /**
         * It returns null for a null handler, so the views get no listener instead of one that
         * would call a null target.
         */
        public OnClickListenerImpl setValue(com.torvivik.scsm.activity.AboutActivity.AboutHandler value) {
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
        flag 0 (0x1L): aboutHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
