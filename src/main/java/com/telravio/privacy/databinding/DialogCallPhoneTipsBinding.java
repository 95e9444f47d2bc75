/*
 * Declares a content container, an inner linear layout and a permission text view, plus static
 * inflate methods that create the binding for R.layout.dialog_call_phone_tips.
 */
package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.bushscan.riding.R;

public abstract class DialogCallPhoneTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout llContent;

  @NonNull
  public final LinearLayout llStorePermission;

  @NonNull
  public final AppCompatTextView tvPermissionTxt;

  /**
   * The fields are final and set once here from the views the subclass maps, so they cannot be
   * replaced after construction.
   */
  protected DialogCallPhoneTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout llContent, LinearLayout llStorePermission,
      AppCompatTextView tvPermissionTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llStorePermission = llStorePermission;
    this.tvPermissionTxt = tvPermissionTxt;
  }

  @NonNull
  public static DialogCallPhoneTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCallPhoneTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<DialogCallPhoneTipsBinding>inflateInternal(inflater, R.layout.dialog_call_phone_tips, null, false, component);
  }
}
