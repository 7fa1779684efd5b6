/*
 * Binds the activity_camera layout: a ConstraintLayout root, a TextView used as the capture button
 * and a CameraX PreviewView. inflate creates the view tree and passes it to bind. bind checks both
 * ids in order and either returns an instance with non-null views or throws a NullPointerException
 * naming the first missing id.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not a Button, so any click handling must be set on it directly.
   */
  @NonNull
  public final TextView buttonCaptureImage;

  @NonNull
  public final PreviewView previewView;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCaptureImage, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.buttonCaptureImage = buttonCaptureImage;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams without attaching; addView then attaches only
    // on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCaptureImage;
      TextView buttonCaptureImage = rootView.findViewById(R.id.buttonCaptureImage);
      if (buttonCaptureImage == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(R.id.previewView);
      if (previewView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCameraBinding((ConstraintLayout) rootView, buttonCaptureImage, previewView);
    }
    // getResourceName gives the full package:id/entry form, for example the name of previewView if
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
