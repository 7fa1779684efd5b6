/*
 * Binds the video-recorder layout, whose LinearLayout root holds a toggle button and a surface
 * view. inflate creates the tree from R.layout.activity_video_recorder and defers to bind, which
 * looks up both children and builds the instance. The resulting fields are final and stay fixed
 * for the binding's lifetime.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ActivityVideoRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton mToggleButton;

  /**
   * A SurfaceView's drawing surface is created and destroyed apart from the view object, so
   * holding this reference does not mean the surface is ready.
   */
  @NonNull
  public final SurfaceView surfaceView;

  private ActivityVideoRecorderBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton mToggleButton, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.mToggleButton = mToggleButton;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; if attaching is
    // requested, it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order; if the toggle is absent, the error names mToggleButton and the
      // surface view is never searched.
      id = R.id.mToggleButton;
      ToggleButton mToggleButton = rootView.findViewById(id);
      if (mToggleButton == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ActivityVideoRecorderBinding((LinearLayout) rootView, mToggleButton, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
