/*
 * Maps the inflated tree onto the three text fields and tracks one dirty bit that only
 * invalidateAll sets; a rebind does nothing beyond clearing it.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.bushscan.riding.R;

public class DialogAvatarBindingImpl extends DialogAvatarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_camera, 1);
    sViewsWithIds.put(R.id.tv_album, 2);
    sViewsWithIds.put(com.cssq.ad.R.id.tv_cancel, 3);
  }

  @NonNull
  private final ShapeLinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DialogAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The four slots are the root at 0 and the three ids at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogAvatarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order: the first argument is slot 2 (tv_album) and the
    // second is slot 1 (tv_camera), matching the parent's tvAlbum, tvCamera order.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ShapeLinearLayout) bindings[0];
    // The root is cast to ShapeLinearLayout, so the cast fails if the inflated root is another
    // type.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any invalidation is a full one here, so a single bit suffices.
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
    // No view properties are written, so a rebind only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
