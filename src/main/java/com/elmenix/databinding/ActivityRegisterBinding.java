/*
 * Holds the eight child views of the activity_register layout as typed fields: six edit texts, a
 * next image and a close text view. inflate creates the tree from the layout and calls bind. bind
 * finds each child by id in a set order and throws on the first one absent. The private
 * constructor means every instance comes from bind with all fields filled and fixed.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root returned by getRoot, kept private so callers reach it only through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etConfPswd;

  @NonNull
  public final AppCompatEditText etEmailS;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPswdS;

  @NonNull
  public final AppCompatEditText etRefferal;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final AppCompatTextView tvClose;

  /**
   * Arguments arrive in field order from bind, never null.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etConfPswd, @NonNull AppCompatEditText etEmailS,
      @NonNull AppCompatEditText etMobile, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPswdS, @NonNull AppCompatEditText etRefferal,
      @NonNull ImageView ivNext, @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.etConfPswd = etConfPswd;
    this.etEmailS = etEmailS;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPswdS = etPswdS;
    this.etRefferal = etRefferal;
    this.ivNext = ivNext;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; if attachToParent is true, the root is added
    // here, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The first null among the eight lookups ends the block, and id then names that view.
    missingId: {
      id = R.id.etConfPswd;
      AppCompatEditText etConfPswd = rootView.findViewById(id);
      if (etConfPswd == null) {
        break missingId;
      }

      id = R.id.etEmailS;
      AppCompatEditText etEmailS = rootView.findViewById(id);
      if (etEmailS == null) {
        break missingId;
      }

      id = R.id.etMobile;
      AppCompatEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPswdS;
      AppCompatEditText etPswdS = rootView.findViewById(id);
      if (etPswdS == null) {
        break missingId;
      }

      id = R.id.etRefferal;
      // Looked up under etRefferal exactly as spelled.
      AppCompatEditText etRefferal = rootView.findViewById(id);
      if (etRefferal == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvClose;
      AppCompatTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even after every child was
      // found.
      return new ActivityRegisterBinding((RelativeLayout) rootView, etConfPswd, etEmailS, etMobile,
          etName, etPswdS, etRefferal, ivNext, tvClose);
    }
    // If etMobile is missing, the loop of checks stops after etEmailS, id holds R.id.etMobile, and
    // getResourceName gives its name for the message. An id that the resources do not know makes
    // this call throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
