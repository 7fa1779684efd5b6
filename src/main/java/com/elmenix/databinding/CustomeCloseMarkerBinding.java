/*
 * Holds typed references into the custome_close_marker layout, a LinearLayout root containing a
 * CardView, an ImageView and four AppCompatTextViews. inflate builds the tree and passes it to
 * bind. bind looks up six child ids in order and throws on the first that is missing. llParent is
 * taken from the root itself rather than looked up.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class CustomeCloseMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardviewLayout;

  @NonNull
  public final ImageView ivIrecalls;

  /**
   * Refers to the same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final AppCompatTextView tvIaddress;

  @NonNull
  public final AppCompatTextView tvIdatetime;

  @NonNull
  public final AppCompatTextView tvIdesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CustomeCloseMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardviewLayout, @NonNull ImageView ivIrecalls,
      @NonNull LinearLayout llParent, @NonNull AppCompatTextView tvIaddress,
      @NonNull AppCompatTextView tvIdatetime, @NonNull AppCompatTextView tvIdesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardviewLayout = cardviewLayout;
    this.ivIrecalls = ivIrecalls;
    this.llParent = llParent;
    this.tvIaddress = tvIaddress;
    this.tvIdatetime = tvIdatetime;
    this.tvIdesc = tvIdesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomeCloseMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomeCloseMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent, when given, only supplies layout parameters.
    // addView attaches on request and throws if parent is null.
    View root = inflater.inflate(R.layout.custome_close_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomeCloseMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardview_layout;
      CardView cardviewLayout = (CardView) rootView.findViewById(id);
      if (cardviewLayout == null) {
        break missingId;
      }

      id = R.id.iv_irecalls;
      ImageView ivIrecalls = (ImageView) rootView.findViewById(id);
      if (ivIrecalls == null) {
        break missingId;
      }

      // No findViewById and no id update here, because the llParent view is the root view. The
      // cast is the only check, and it fails with ClassCastException rather than the missing-id
      // message if the root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_iaddress;
      AppCompatTextView tvIaddress = (AppCompatTextView) rootView.findViewById(id);
      if (tvIaddress == null) {
        break missingId;
      }

      id = R.id.tv_idatetime;
      AppCompatTextView tvIdatetime = (AppCompatTextView) rootView.findViewById(id);
      if (tvIdatetime == null) {
        break missingId;
      }

      id = R.id.tv_idesc;
      AppCompatTextView tvIdesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvIdesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new CustomeCloseMarkerBinding((LinearLayout) rootView, cardviewLayout, ivIrecalls,
          llParent, tvIaddress, tvIdatetime, tvIdesc, tvTitle);
    }
    // id still holds the last assigned lookup id, since the llParent step never changes it. For
    // example, a missing tv_idesc leaves id at R.id.tv_idesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
