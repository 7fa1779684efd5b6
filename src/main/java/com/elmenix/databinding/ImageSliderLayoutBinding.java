/*
 * Binds the image_slider_layout layout: two ImageView children and a FrameLayout are found by ID
 * under a RelativeLayout root and kept in final fields. inflate builds the tree, optionally adds
 * it to a parent, then calls bind, which throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ImageSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final FrameLayout videoFrame;

  private ImageSliderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPlayButton, @NonNull FrameLayout videoFrame) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPlayButton = ivPlayButton;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching happens below so it can follow
    // attachToParent.
    View root = inflater.inflate(R.layout.image_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Order is iv_photo, iv_play_button, video_frame; for example, with iv_photo and video_frame
    // both missing, the message names iv_photo and video_frame is never searched.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_play_button;
      ImageView ivPlayButton = rootView.findViewById(id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.video_frame;
      FrameLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      // Every lookup returned a view; the cast requires the root to be a RelativeLayout.
      return new ImageSliderLayoutBinding((RelativeLayout) rootView, ivPhoto, ivPlayButton,
          videoFrame);
    }
    // id still holds the lookup that failed, since each lookup sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
