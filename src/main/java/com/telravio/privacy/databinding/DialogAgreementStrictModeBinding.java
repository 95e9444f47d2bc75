/*
 * Declares the typed views of a dialog layout with a scroll area, a check box, two ShapeTextView
 * buttons, several text views and a frame layout. It also offers static inflate methods that build
 * the matching binding from R.layout.dialog_agreement_strict_mode. Callers get a detached root
 * view and reach each child through these fields, which a subclass sets once.
 */
package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.bushscan.riding.R;
import com.cssq.base.view.checkbox.SmoothCheckBox;

public abstract class DialogAgreementStrictModeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContent;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayoutCompat llDear;

  @NonNull
  public final ShapeRelativeLayout rlContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvAgreement1;

  @NonNull
  public final ShapeTextView tvAllow;

  @NonNull
  public final AppCompatTextView tvDear;

  @NonNull
  public final ShapeTextView tvNotAllow;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The subclass must pass its mapped views in exactly this order. tvAgreement and tvAgreement1
   * are neighbouring AppCompatTextView parameters, so swapping them still compiles but wires the
   * wrong views.
   */
  protected DialogAgreementStrictModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContent, SmoothCheckBox checkBox, LinearLayout llAgreement,
      LinearLayoutCompat llDear, ShapeRelativeLayout rlContent, ScrollView scrollView,
      AppCompatTextView tvAgreement, AppCompatTextView tvAgreement1, ShapeTextView tvAllow,
      AppCompatTextView tvDear, ShapeTextView tvNotAllow, TextView tvPrivacy,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContent = adContent;
    this.checkBox = checkBox;
    this.llAgreement = llAgreement;
    this.llDear = llDear;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvAgreement1 = tvAgreement1;
    this.tvAllow = tvAllow;
    this.tvDear = tvDear;
    this.tvNotAllow = tvNotAllow;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAgreementStrictModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementStrictModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root's XML layout params are not
    // applied and the caller must add the root to a container itself.
    return ViewDataBinding.<DialogAgreementStrictModeBinding>inflateInternal(inflater, R.layout.dialog_agreement_strict_mode, null, false, component);
  }
}
