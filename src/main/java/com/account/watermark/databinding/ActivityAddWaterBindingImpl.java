/*
 * Concrete binding for activity_add_water that wires one AddWaterHandler to the click listeners of
 * aawAdd, back and tvDone. mapBindings finds the views once, filling an array of eight slots.
 * After that, setting the handler marks a dirty bit and requests a rebind. executeBindings later
 * reads and clears the dirty flags under the object's lock and installs a shared
 * OnClickListenerImpl, or null when no handler is set.
 */
package com.account.watermark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.account.watermark.BR;
import com.account.watermark.R;
import com.account.watermark.watermark_activity.AddWaterActivity;

public class ActivityAddWaterBindingImpl extends ActivityAddWaterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views that have an id but no binding tag get fixed slots 4 to 7. Slots 0 to 3 are the root
    // and the three clickable views, which mapBindings finds by their tags.
    sViewsWithIds.put(R.id.video, 4);
    sViewsWithIds.put(R.id.fl_content, 5);
    sViewsWithIds.put(R.id.rlv, 6);
    sViewsWithIds.put(R.id.aaw_draw_board_view, 7);
  }
  @Nullable
  private OnClickListenerImpl mAddWaterHandlerOnClickAndroidViewViewOnClickListener;

  public ActivityAddWaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityAddWaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.account.watermark.watermark_view.DrawBoardView) bindings[7]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.VideoView) bindings[4]
        );
    // mapBindings has already located these views by their tags, so the tags are cleared.
    // setRootTag then marks the root so the binding can later be found from the view.
    this.aawAdd.setTag(null);
    this.aawScrollView.setTag(null);
    this.back.setTag(null);
    this.tvDone.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means everything needs rebinding. It alone is enough, because executeBindings
        // treats any bit in 0x3 as a reason to reinstall the listeners.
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
    // Any other variable id is left alone and reported as false, so the caller learns that this
    // layout has no such variable.
    if (BR.addWaterHandler == variableId) {
      setAddWaterHandler((com.account.watermark.watermark_activity.AddWaterActivity.AddWaterHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAddWaterHandler(@Nullable AddWaterActivity.AddWaterHandler AddWaterHandler) {
    this.mAddWaterHandler = AddWaterHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the binding hear about the change first. requestRebind then schedules
    // executeBindings rather than running it at once.
    notifyPropertyChanged(BR.addWaterHandler);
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
      // The flags are copied and cleared in one locked step, so a setter that runs during this
      // pass leaves its bit set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddWaterActivity.AddWaterHandler addWaterHandler = mAddWaterHandler;
    OnClickListenerImpl addWaterHandlerOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (addWaterHandler != null) {
        // read addWaterHandler::onClick
        addWaterHandlerOnClickAndroidViewViewOnClickListener = mAddWaterHandlerOnClickAndroidViewViewOnClickListener;
        if ((addWaterHandlerOnClickAndroidViewViewOnClickListener == null)) {
          addWaterHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
          mAddWaterHandlerOnClickAndroidViewViewOnClickListener = addWaterHandlerOnClickAndroidViewViewOnClickListener;
        }
        addWaterHandlerOnClickAndroidViewViewOnClickListener = addWaterHandlerOnClickAndroidViewViewOnClickListener.setValue(addWaterHandler);
      }
    }
    // When the handler was set to null, the local listener is still null here, and all three views
    // lose their click listeners.
    if ((dirtyFlags & 0x3L) != 0) {
      this.aawAdd.setOnClickListener(addWaterHandlerOnClickAndroidViewViewOnClickListener);
      this.back.setOnClickListener(addWaterHandlerOnClickAndroidViewViewOnClickListener);
      this.tvDone.setOnClickListener(addWaterHandlerOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The handler that the shared listener forwards clicks to; it is replaced on each rebind that
     * has a handler.
     */
    private AddWaterActivity.AddWaterHandler value;
    public OnClickListenerImpl setValue(AddWaterActivity.AddWaterHandler value) {
      this.value = value;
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
      flag 0 (0x1L): addWaterHandler
      flag 1 (0x2L): null
    flag mapping end*/
}
