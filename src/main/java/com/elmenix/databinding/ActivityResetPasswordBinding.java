/*
 * Holds typed references to the views of the reset-password layout, so callers do not have to look
 * them up again. An instance comes from inflate, which builds R.layout.activity_reset_password and
 * passes it to bind, or from calling bind on a tree that is already inflated. bind resolves seven
 * child views by ID and passes them, with the root, to the private constructor, so each public
 * field is set once and never reassigned. getRoot returns the root RelativeLayout.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etConfPswd;

  @NonNull
  public final AppCompatEditText etOtp;

  @NonNull
  public final AppCompatEditText etPswd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvTimer;

  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etConfPswd, @NonNull AppCompatEditText etOtp,
      @NonNull AppCompatEditText etPswd, @NonNull ImageView ivLogo, @NonNull ImageView ivNext,
      @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.etConfPswd = etConfPswd;
    this.etOtp = etOtp;
    this.etPswd = etPswd;
    this.ivLogo = ivLogo;
    this.ivNext = ivNext;
    this.tvClose = tvClose;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it. Attaching
    // is left false here and done below, so the returned view is the inflated root rather than the
    // parent. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break out of the block it still holds the ID that
      // failed; the first missing view in this order is the one reported.
      id = R.id.et_conf_pswd;
      AppCompatEditText etConfPswd = rootView.findViewById(id);
      if (etConfPswd == null) {
        break missingId;
      }

      id = R.id.et_otp;
      AppCompatEditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_pswd;
      AppCompatEditText etPswd = rootView.findViewById(id);
      if (etPswd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // R.id.tv_timer is also looked up by the video-recording layout; the search covers only
      // rootView and its descendants, so the same ID in another layout does not interfere.
      id = R.id.tv_timer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type fails
      // here with ClassCastException.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, etConfPswd, etOtp,
          etPswd, ivLogo, ivNext, tvClose, tvTimer);
    }
    // getResourceName turns the numeric ID into its package:type/name form, for example ending in
    // id/et_otp when that view is absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
