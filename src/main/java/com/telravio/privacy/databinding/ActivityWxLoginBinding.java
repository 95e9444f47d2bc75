/*
 * Holds the views of a screen with a login button, an image, an agreement text and an included
 * title bar, as public final fields that a subclass fills once through the protected constructor.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;

public abstract class ActivityWxLoginBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btLogin;

  /**
   * titleBar is a nested binding rather than a view, so the title bar's own views are reached
   * through it.
   */
  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final ImageView imageView;

  protected ActivityWxLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btLogin, IncludeTitleBarBinding titleBar, AppCompatTextView tvAgreement,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.titleBar = titleBar;
    this.tvAgreement = tvAgreement;
    this.imageView = imageView;
  }
}
