/*
 * Holds typed references to the message, "no" and "yes" text views of the
 * layout_confirmation_dialog layout under a LinearLayout root. inflate creates the layout
 * detached, adds it to the parent only when asked, and calls bind on the root. bind looks up
 * tvMsg, tvNo and tvYes in that order, and the first one missing is named in a
 * NullPointerException.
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

public final class LayoutConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvYes;

  private LayoutConfirmationDialogBinding(@NonNull LinearLayout rootView,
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
  public static LayoutConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the dialog root because attach is false here; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the missing view; if tvNo
    // is absent, its name is reported even when tvYes is absent too.
    missingId: {
      id = R.id.tvMsg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNo;
      AppCompatTextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      AppCompatTextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new LayoutConfirmationDialogBinding((LinearLayout) rootView, tvMsg, tvNo, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
