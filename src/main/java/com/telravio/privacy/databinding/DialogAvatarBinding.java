/*
 * Declares three text views, tvAlbum, tvCamera and tvCancel, plus static inflate methods that
 * build the binding from R.layout.dialog_avatar without attaching it to a parent.
 */
package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bushscan.riding.R;

public abstract class DialogAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  /**
   * All three views share the TextView type, so the subclass's argument order alone decides which
   * view lands in which field.
   */
  protected DialogAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlbum, TextView tvCamera, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are dropped until the caller adds the root
    // to a container.
    return ViewDataBinding.<DialogAvatarBinding>inflateInternal(inflater, R.layout.dialog_avatar, null, false, component);
  }
}
