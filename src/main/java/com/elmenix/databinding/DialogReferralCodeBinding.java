/*
 * Gives typed access to the referral-code dialog under a CardView root: an EditText for the
 * entered code, an ImageView and two TextViews. Instances come only from bind, which the inflate
 * overloads call after inflating the layout, so each public field is set exactly once and is
 * non-null. Callers read and change the views through these fields; the binding keeps no other
 * state.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class DialogReferralCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etReferrelcode;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView txtHeading;

  private DialogReferralCodeBinding(@NonNull CardView rootView,
      @NonNull EditText etReferrelcode, @NonNull ImageView ivCancel, @NonNull TextView tvApply,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.etReferrelcode = etReferrelcode;
    this.ivCancel = ivCancel;
    this.tvApply = tvApply;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup skip straight to the error path below while id
    // still holds the id that was not found.
    missingId: {
      id = R.id.et_referrelcode;
      EditText etReferrelcode = rootView.findViewById(id);
      if (etReferrelcode == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      return new DialogReferralCodeBinding((CardView) rootView, etReferrelcode, ivCancel, tvApply,
          txtHeading);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // missing view; a layout lacking iv_cancel, for example, reports that entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
