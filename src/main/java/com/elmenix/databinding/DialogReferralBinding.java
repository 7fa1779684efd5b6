/*
 * Wraps the referral dialog layout in an object whose public fields point at its views: a CardView
 * root holding a CardView button and two TextViews. The inflate overloads build the layout and
 * hand it to bind. bind walks the required ids in a fixed order and either returns a fully
 * populated instance or throws.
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

public final class DialogReferralBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView okBtn;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtMessage;

  private DialogReferralBinding(@NonNull CardView rootView, @NonNull CardView okBtn,
      @NonNull TextView txtHeading, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.txtHeading = txtHeading;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order okBtn, txt_heading, txt_message; if more than one is missing, the
      // message names the first of them, so with both text views absent it reports txt_heading.
      id = R.id.okBtn;
      CardView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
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

      // The cast assumes the layout root is a CardView; a root of a different type fails here with
      // ClassCastException.
      return new DialogReferralBinding((CardView) rootView, okBtn, txtHeading, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
