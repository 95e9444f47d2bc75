/*
 * Declares the typed views of a dialog layout: a close image, a countdown text, a content panel
 * with its text, a shape row, an image and a shape frame. It also provides static inflate methods
 * that build the binding for R.layout.dialog_guide.
 */
package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.bushscan.riding.R;

public abstract class DialogGuideBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout adContent;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeLinearLayout llStartNfc;

  /**
   * rlContent is a LinearLayout, so code using it must treat it as one.
   */
  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountdown;

  /**
   * The subclass passes views in this exact order. ivAd and ivClose are both ImageView, and
   * tvContent and tvCountdown are both TextView, so swapping arguments compiles yet wires the
   * wrong views.
   */
  protected DialogGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout adContent, ImageView ivAd, ImageView ivClose, ShapeLinearLayout llStartNfc,
      LinearLayout rlContent, TextView tvContent, TextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContent = adContent;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
    this.llStartNfc = llStartNfc;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's XML layout params are ignored until the caller places
    // the root.
    return ViewDataBinding.<DialogGuideBinding>inflateInternal(inflater, R.layout.dialog_guide, null, false, component);
  }
}
