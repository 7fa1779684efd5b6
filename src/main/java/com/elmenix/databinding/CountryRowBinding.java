/*
 * Holds typed references into the country_row layout, which has the same shape as city_row: a
 * ConstraintLayout root, a CardView, three TextViews and an ImageButton. inflate builds the row
 * and calls bind. bind walks the five ids in a fixed order, returning a complete binding or
 * throwing for the first id that resolves to no view.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class CountryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView nameLevel;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView pointTv;

  @NonNull
  public final ImageButton toggleBtn;

  /**
   * Private constructor; instances exist only after bind found every view, so no field is ever
   * null.
   */
  private CountryRowBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull TextView nameLevel, @NonNull TextView nameTv, @NonNull TextView pointTv,
      @NonNull ImageButton toggleBtn) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.nameLevel = nameLevel;
    this.nameTv = nameTv;
    this.pointTv = pointTv;
    this.toggleBtn = toggleBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, though the parent still provides
    // layout parameters. Attaching happens through addView only when requested, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.country_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryRowBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so after a break it still carries the id that was not found.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = (CardView) rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.name_level;
      TextView nameLevel = (TextView) rootView.findViewById(id);
      if (nameLevel == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.point_tv;
      TextView pointTv = (TextView) rootView.findViewById(id);
      if (pointTv == null) {
        break missingId;
      }

      id = R.id.toggle_btn;
      ImageButton toggleBtn = (ImageButton) rootView.findViewById(id);
      if (toggleBtn == null) {
        break missingId;
      }

      return new CountryRowBinding((ConstraintLayout) rootView, cardview, nameLevel, nameTv, pointTv,
          toggleBtn);
    }
    // Example: if name_tv is absent, the remaining two lookups are skipped and the message ends
    // with the full resource name of R.id.name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
