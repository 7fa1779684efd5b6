/*
 * Holds typed references to the location-access dialog layout's CardView root and its four
 * TextViews, so callers need no findViewById of their own. Either inflate the layout through one
 * of the inflate overloads, which end in bind, or call bind directly on a view that is already
 * inflated. bind is the one place where the views are looked up and checked. Every field is final
 * and non-null once an instance exists, because the constructor is private and is reached only
 * from bind after all four lookups succeed.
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

public final class DialogLocationAccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvNothanks;

  @NonNull
  public final TextView tvTurnon;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtMessage;

  private DialogLocationAccessBinding(@NonNull CardView rootView, @NonNull TextView tvNothanks,
      @NonNull TextView tvTurnon, @NonNull TextView txtHeading, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.tvNothanks = tvNothanks;
    this.tvTurnon = tvTurnon;
    this.txtHeading = txtHeading;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches the view itself; the parent only
    // supplies layout params, and attaching is done by hand below so that one bind path serves
    // both cases.
    View root = inflater.inflate(R.layout.dialog_location_access, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationAccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_nothanks;
      TextView tvNothanks = rootView.findViewById(id);
      if (tvNothanks == null) {
        break missingId;
      }

      id = R.id.tv_turnon;
      TextView tvTurnon = rootView.findViewById(id);
      if (tvTurnon == null) {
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

      return new DialogLocationAccessBinding((CardView) rootView, tvNothanks, tvTurnon, txtHeading,
          txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
