/*
 * Binds the single-button variant of the referral message dialog: a CardView root with a yes
 * TextView, a heading and a message. Creation runs through inflate into bind, or through bind
 * alone. bind resolves the three views in order and returns a binding whose final fields stay
 * fixed for its life.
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

public final class DialogReferralMsgNoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtMessage;

  private DialogReferralMsgNoBinding(@NonNull CardView rootView, @NonNull TextView tvYes,
      @NonNull TextView txtHeading, @NonNull TextView txtMessage) {
    this.rootView = rootView;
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
  public static DialogReferralMsgNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralMsgNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, because the attach step is
    // done separately right after.
    View root = inflater.inflate(R.layout.dialog_referral_msg_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralMsgNoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      return new DialogReferralMsgNoBinding((CardView) rootView, tvYes, txtHeading, txtMessage);
    }
    // Builds the message from the id captured at the failed lookup; with tv_yes missing, the
    // thrown NullPointerException reads "Missing required view with ID: " followed by that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
