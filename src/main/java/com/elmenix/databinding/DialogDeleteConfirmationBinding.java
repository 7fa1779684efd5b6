/*
 * Holds typed references into the dialog_delete_confirmation layout: a LinearLayout root with
 * three AppCompatTextViews. inflate builds the tree and calls bind. bind finds tv_msg, tv_no and
 * tv_yes in that order and throws NullPointerException naming the first one absent.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class DialogDeleteConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvYes;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private DialogDeleteConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvNo,
      @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters. addView attaches
    // when asked, throwing if parent is null.
    View root = inflater.inflate(R.layout.dialog_delete_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteConfirmationBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failing id is still available after the break.
    int id;
    missingId: {
      id = R.id.tv_msg;
      AppCompatTextView tvMsg = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_no;
      AppCompatTextView tvNo = (AppCompatTextView) rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppCompatTextView tvYes = (AppCompatTextView) rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      return new DialogDeleteConfirmationBinding((LinearLayout) rootView, tvMsg, tvNo, tvYes);
    }
    // Example: if tv_no is absent, tv_yes is never looked up and the message carries the full
    // resource name of R.id.tv_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
