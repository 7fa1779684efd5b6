/*
 * Holds typed references into the dialog layout, whose root is a CardView containing a second
 * CardView held as okBtn and two TextViews. inflate builds the tree and hands it to bind, which
 * resolves the three ids in order and throws on the first missing one.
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

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A CardView, not a Button, so callers get only View and CardView methods on it.
   */
  @NonNull
  public final CardView okBtn;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtMessage;

  private DialogBinding(@NonNull CardView rootView, @NonNull CardView okBtn,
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
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // No attach at inflation, so the parent only provides layout parameters. addView attaches on
    // request, throwing if parent is null.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.okBtn;
      CardView okBtn = (CardView) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = (TextView) rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = (TextView) rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the dialog root is not a CardView.
      return new DialogBinding((CardView) rootView, okBtn, txtHeading, txtMessage);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
