/*
 * Maps the dialog's inflated tree onto the parent's typed fields and keeps a single dirty bit.
 * Nothing is observed and no variable is stored, so the binding pass only clears that bit. The
 * constructor fills a 14-slot array from the id table, casts each slot into its parent parameter,
 * tags the root and schedules the first bind.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.cssq.ad.R;
import com.cssq.base.view.checkbox.SmoothCheckBox;

public class DialogAgreementStrictModeBindingImpl extends DialogAgreementStrictModeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null means there are no include tags for mapBindings to expand.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids come from two resource classes, and each must match the id in the inflated layout; an id
    // that is not found leaves its slot null.
    sViewsWithIds.put(R.id.rl_content, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(com.bushscan.riding.R.id.tvDear, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(com.bushscan.riding.R.id.ll_dear, 5);
    sViewsWithIds.put(com.bushscan.riding.R.id.tv_agreement_1, 6);
    sViewsWithIds.put(com.bushscan.riding.R.id.tv_p, 7);
    sViewsWithIds.put(com.bushscan.riding.R.id.ll_agreement, 8);
    sViewsWithIds.put(com.bushscan.riding.R.id.check_box, 9);
    sViewsWithIds.put(com.bushscan.riding.R.id.tv_agreement, 10);
    sViewsWithIds.put(com.bushscan.riding.R.id.tv_allow, 11);
    sViewsWithIds.put(com.bushscan.riding.R.id.tv_not_allow, 12);
    sViewsWithIds.put(com.bushscan.riding.R.id.ad_content, 13);
  }

  @NonNull
  private final FrameLayout rootFrame;

  private long mDirtyFlags = -1L;

  public DialogAgreementStrictModeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The fourteen slots are the root at 0 plus the thirteen ids mapped to 1 through 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DialogAgreementStrictModeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With zero local fields, nothing is observed and onFieldChange has no case to handle. Slots
    // are cast by position: for example, tv_allow at 11 becomes tvAllow and tv_not_allow at 12
    // becomes tvNotAllow.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[13]
        , (SmoothCheckBox) bindings[9]
        , (LinearLayout) bindings[8]
        , (LinearLayoutCompat) bindings[5]
        , (ShapeRelativeLayout) bindings[1]
        , (ScrollView) bindings[4]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[6]
        , (ShapeTextView) bindings[11]
        , (AppCompatTextView) bindings[3]
        , (ShapeTextView) bindings[12]
        , (TextView) bindings[7]
        , (AppCompatTextView) bindings[2]
        );
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.rootFrame.setTag(null);
    // Stores this binding on the root view so that it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because any invalidation here means a full rebind.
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
