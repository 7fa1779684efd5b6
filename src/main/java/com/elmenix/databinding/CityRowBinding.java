/*
 * Holds typed references into the city_row layout: a ConstraintLayout root with a CardView, three
 * TextViews and an ImageButton. inflate creates the row and passes it to bind. bind resolves the
 * five ids in order and either returns a fully populated binding or throws on the first absent
 * one. CountryRowBinding in this document looks up the same five ids.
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

public final class CityRowBinding implements ViewBinding {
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

  private CityRowBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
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
  public static CityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached here even when attachToParent is true. The parent, if given, only shapes layout
    // parameters, and addView below does the attaching, throwing if the parent is null.
    View root = inflater.inflate(R.layout.city_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityRowBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it survives the break and names the lookup that failed.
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

      // Reached only when all five views were found. The root cast throws ClassCastException if
      // the row's root is not a ConstraintLayout.
      return new CityRowBinding((ConstraintLayout) rootView, cardview, nameLevel, nameTv, pointTv,
          toggleBtn);
    }
    // For example, a missing toggle_btn leaves id at R.id.toggle_btn, whose resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
