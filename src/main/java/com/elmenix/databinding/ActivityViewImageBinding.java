/*
 * Binds the view-image layout: a RelativeLayout root with one ImageView and a ViewPager. inflate
 * builds R.layout.activity_view_image and calls bind. bind finds both children, wraps them with
 * the root and exposes them as final fields for the binding's lifetime.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.elmenix.R;

public final class ActivityViewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * This binding assigns no adapter to the ViewPager; it only holds the reference.
   */
  @NonNull
  public final ViewPager vpImageSlider;

  private ActivityViewImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ViewPager vpImageSlider) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.vpImageSlider = vpImageSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the returned root
    // is the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.activity_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ivPhoto is checked first, so if both views are missing, the exception names iv_photo.
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.vp_image_slider;
      ViewPager vpImageSlider = rootView.findViewById(id);
      if (vpImageSlider == null) {
        break missingId;
      }

      return new ActivityViewImageBinding((RelativeLayout) rootView, ivPhoto, vpImageSlider);
    }
    // Reached only after a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
