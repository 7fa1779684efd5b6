/*
 * Binds the activity_record_video layout, a FrameLayout root holding a capture button, a timer
 * text view and a TextureView. inflate builds the tree and hands it to bind. bind looks up three
 * children and reuses the root as contentFrame. It throws on the first child it cannot find and
 * otherwise returns an instance with every field set.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ActivityRecordVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final TextureView viewFinder;

  private ActivityRecordVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton captureButton, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatTextView tvTimer, @NonNull TextureView viewFinder) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.contentFrame = contentFrame;
    this.tvTimer = tvTimer;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Looked up first, so a missing capture_button is reported even if later views are missing
      // too.
      id = R.id.capture_button;
      ImageButton captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      // The root doubles as contentFrame without a lookup, so id keeps R.id.capture_button until
      // the next assignment. A root that is not a FrameLayout throws ClassCastException here,
      // after the capture button was found.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.view_finder;
      // The result must be a TextureView, or assignment throws ClassCastException.
      TextureView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      return new ActivityRecordVideoBinding((FrameLayout) rootView, captureButton, contentFrame,
          tvTimer, viewFinder);
    }
    // Reached only through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
