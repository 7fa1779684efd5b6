/*
 * Binds the image_preview_layout layout: bind finds a CardView, two ImageView children and a
 * VideoView by ID under a LinearLayout root and stores them in final fields through the private
 * constructor, after inflate has built the tree. Any child not found ends in a
 * NullPointerException naming its ID.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ImagePreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPrev;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final VideoView vvPrev;

  private ImagePreviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPrev,
      @NonNull ImageView ivClose, @NonNull ImageView ivPrev, @NonNull VideoView vvPrev) {
    this.rootView = rootView;
    this.cvPrev = cvPrev;
    this.ivClose = ivClose;
    this.ivPrev = ivPrev;
    this.vvPrev = vvPrev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says; the parent only lets the inflater make layout
    // params, and adding is left to the next lines.
    View root = inflater.inflate(R.layout.image_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // findViewById searches the whole subtree, so later views are found whether they sit inside
    // cvPrev or beside it.
    missingId: {
      id = R.id.cv_prev;
      CardView cvPrev = rootView.findViewById(id);
      if (cvPrev == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = rootView.findViewById(id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.vv_prev;
      // The assignment casts to VideoView, so a view of another class under vv_prev throws
      // ClassCastException rather than the missing-view error.
      VideoView vvPrev = rootView.findViewById(id);
      if (vvPrev == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups.
      return new ImagePreviewLayoutBinding((LinearLayout) rootView, cvPrev, ivClose, ivPrev,
          vvPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
