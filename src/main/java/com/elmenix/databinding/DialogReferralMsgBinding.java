/*
 * Binds the referral message dialog, whose CardView root contains yes and no TextViews plus a
 * heading and a message. inflate builds the layout, optionally adds it to a parent and then defers
 * to bind, which finds the four children, checks that each exists and builds the instance. bind
 * can also be applied to a view the caller inflated elsewhere, as long as it has the same
 * structure.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class DialogReferralMsgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtMessage;

  private DialogReferralMsgBinding(@NonNull CardView rootView, @NonNull TextView tvNo,
      @NonNull TextView tvYes, @NonNull TextView txtHeading, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
    this.txtHeading = txtHeading;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferralMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_referral_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each findViewById searches the root's whole subtree, so the views may sit at any depth; a
    // null result for any of them ends the block early.
    missingId: {
      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, which keeps the NonNull fields from
      // ever holding null.
      return new DialogReferralMsgBinding((CardView) rootView, tvNo, tvYes, txtHeading, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
