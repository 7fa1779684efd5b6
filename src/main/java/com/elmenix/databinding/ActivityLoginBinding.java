/*
 * Gives typed access to the eight child views of the activity_login layout: two edit texts, four
 * image views and two text views. inflate turns the layout into a view tree and delegates to bind.
 * bind looks up each child under its id, reports the first one it cannot find, and otherwise
 * builds an instance whose final fields stay fixed for its lifetime. Code that already holds an
 * inflated tree can call bind directly.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout so getRoot can return it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPswd;

  @NonNull
  public final ImageView ivFbLogin;

  @NonNull
  public final ImageView ivGsignin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final AppCompatTextView tvFPswd;

  @NonNull
  public final AppCompatTextView tvSignup;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null here.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPswd,
      @NonNull ImageView ivFbLogin, @NonNull ImageView ivGsignin, @NonNull ImageView ivLogo,
      @NonNull ImageView ivNext, @NonNull AppCompatTextView tvFPswd,
      @NonNull AppCompatTextView tvSignup) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPswd = etPswd;
    this.ivFbLogin = ivFbLogin;
    this.ivGsignin = ivGsignin;
    this.ivLogo = ivLogo;
    this.ivNext = ivNext;
    this.tvFPswd = tvFPswd;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by hand below. A true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Order matters for the error only: the first null in this sequence decides which id is
    // reported.
    missingId: {
      id = R.id.etEmail;
      // findViewById also checks rootView itself, and its result is cast to AppCompatEditText
      // here, so a view of another type under this id throws ClassCastException.
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPswd;
      AppCompatEditText etPswd = rootView.findViewById(id);
      if (etPswd == null) {
        break missingId;
      }

      id = R.id.ivFbLogin;
      ImageView ivFbLogin = rootView.findViewById(id);
      if (ivFbLogin == null) {
        break missingId;
      }

      id = R.id.ivGsignin;
      ImageView ivGsignin = rootView.findViewById(id);
      if (ivGsignin == null) {
        break missingId;
      }

      // Looked up under iv_logo but stored as ivLogo.
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvFPswd;
      AppCompatTextView tvFPswd = rootView.findViewById(id);
      if (tvFPswd == null) {
        break missingId;
      }

      id = R.id.tvSignup;
      AppCompatTextView tvSignup = rootView.findViewById(id);
      if (tvSignup == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivityLoginBinding((RelativeLayout) rootView, etEmail, etPswd, ivFbLogin,
          ivGsignin, ivLogo, ivNext, tvFPswd, tvSignup);
    }
    // getResourceName throws Resources.NotFoundException instead of returning if the id is unknown
    // to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
