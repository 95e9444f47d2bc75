/*
 * Turns the inflated view tree into typed fields for a screen with an included title bar, and
 * tracks dirty bits so that changes in that include lead to a rebind. The constructor fills a
 * six-slot array, registers the include and schedules the first bind. executeBindings then clears
 * the bits and runs only the include's pending bindings.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.allen.library.shape.ShapeButton;
import com.bushscan.riding.R;

public class ActivityWxLoginBindingImpl extends ActivityWxLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Slot 1, the linear container, holds an include tagged include_title_bar, which is stored at
    // slot 2.
    sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {R.layout.include_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view, 3);
    // R.id.btLogin maps to slot 4, and the constructor casts bindings[4] to ShapeButton, so these
    // indices and those casts must change together.
    sViewsWithIds.put(R.id.btLogin, 4);
    sViewsWithIds.put(R.id.tvAgreement, 5);
  }

  @NonNull
  private final ConstraintLayout constraintRoot;

  @NonNull
  private final LinearLayout linearRoot;

  // bit 0: included title bar changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;

  public ActivityWxLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityWxLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ShapeButton) bindings[4]
        , (IncludeTitleBarBinding) bindings[2]
        , (AppCompatTextView) bindings[5]
        , (ImageView) bindings[3]
        );
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.linearRoot = (LinearLayout) bindings[1];
    this.linearRoot.setTag(null);
    // Routes the include's rebind requests through this binding.
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 alone, so a pending bit 0 is folded into the full rebind.
        mDirtyFlags = 0x2L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the include counts even when this binding's own flags are zero.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(IncludeTitleBarBinding TitleBar, int fieldId) {
    // Only fieldId 0 sets bit 0; any other id returns false and leaves the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the include runs, so a change that arrives
      // meanwhile sets a bit again and stays pending.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleBar);
  }
}
