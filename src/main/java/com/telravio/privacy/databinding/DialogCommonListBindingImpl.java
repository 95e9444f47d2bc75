/*
 * Maps an inflated tree whose root is a ShapeLinearLayout containing a RecyclerView. It hands the
 * RecyclerView to the parent and keeps one dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeLinearLayout;
import com.bushscan.riding.R;

public class DialogCommonListBindingImpl extends DialogCommonListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView's id gets slot 1; slot 0 is the root.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  @NonNull
  private final ShapeLinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DialogCommonListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots cover the root and the single id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogCommonListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With zero local fields, no observable is tracked, so onFieldChange returns false for any
    // change.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (ShapeLinearLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Returns true for any variable id while storing nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written here, so a rebind leaves the RecyclerView untouched.
      mDirtyFlags = 0;
    }
  }
}
