/*
 * Exposes the activity_maps layout as typed fields: the root, a toolbar, two image views, two text
 * views and a search row. inflate builds the tree and calls bind. bind casts the root and then
 * finds six children by id, failing on the first one absent. The resulting object is immutable and
 * offers contentFrame and getRoot as two names for the same root view.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final AppCompatTextView etLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetLocation;

  @NonNull
  public final LinearLayout llSearchLoc;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * contentFrame and rootView receive the same object from bind.
   */
  private ActivityMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull AppCompatTextView etLocation,
      @NonNull ImageView ivBack, @NonNull ImageView ivSetLocation,
      @NonNull LinearLayout llSearchLoc, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.etLocation = etLocation;
    this.ivBack = ivBack;
    this.ivSetLocation = ivSetLocation;
    this.llSearchLoc = llSearchLoc;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // contentFrame is the root itself, so it needs no lookup and cannot break out. A root that
      // is not a RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout contentFrame = (RelativeLayout) rootView;

      id = R.id.etLocation;
      AppCompatTextView etLocation = rootView.findViewById(id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSetLocation;
      ImageView ivSetLocation = rootView.findViewById(id);
      if (ivSetLocation == null) {
        break missingId;
      }

      // Looked up under ll_search_loc but stored as llSearchLoc.
      id = R.id.ll_search_loc;
      LinearLayout llSearchLoc = rootView.findViewById(id);
      if (llSearchLoc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar here is a RelativeLayout; a view of another type under this id throws
      // ClassCastException on assignment.
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMapsBinding((RelativeLayout) rootView, contentFrame, etLocation, ivBack,
          ivSetLocation, llSearchLoc, toolbar, tvTitle);
    }
    // id holds the last value assigned before the break. If ivSetLocation is missing, it holds
    // R.id.ivSetLocation, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
