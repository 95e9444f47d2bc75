/*
 * Maps the inflated dialog tree into eight slots, passes seven of them to the parent by position
 * and keeps the FrameLayout root private. A single dirty bit, set by invalidateAll and cleared by
 * executeBindings, is the only state, since nothing is observed and no variable is stored.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.cssq.base.R;

public class DialogGuideBindingImpl extends DialogGuideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids come from three resource classes, and each must resolve to the id used in the inflated
    // layout, or its slot stays null.
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(com.bushscan.riding.R.id.tv_countdown, 2);
    sViewsWithIds.put(com.cssq.ad.R.id.rl_content, 3);
    sViewsWithIds.put(com.cssq.ad.R.id.tv_content, 4);
    sViewsWithIds.put(com.bushscan.riding.R.id.ll_start_nfc, 5);
    sViewsWithIds.put(com.bushscan.riding.R.id.iv_ad, 6);
    sViewsWithIds.put(com.bushscan.riding.R.id.ad_content, 7);
  }

  @NonNull
  private final FrameLayout rootFrame;

  private long mDirtyFlags = -1L;

  public DialogGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The eight slots are the root at 0 and the seven ids at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parent order differs from slot order: for example, the first argument is slot 7 (ad_content)
    // and the third is slot 1 (iv_close).
    super(bindingComponent, root, 0
        , (ShapeFrameLayout) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[1]
        , (ShapeLinearLayout) bindings[5]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with a single bit that is still nonzero, so
        // hasPendingBindings reports true until the rebind runs.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
