/*
 * Binds the video-recording layout: a RelativeLayout root with a camera preview, a camera-switch
 * image, a capture button, a timer text and a record text view. An instance comes from inflate,
 * which builds R.layout.activity_video_recording and calls bind, or from calling bind on an
 * existing tree. bind fails with a NullPointerException naming the first absent view. The binding
 * only holds references and adds no behaviour to the views.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.CameraView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ActivityVideoRecordingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraChange;

  /**
   * Held as its concrete androidx.camera.view type, so callers can reach its API without casting.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final Button captureImage;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final TextView videoRecord;

  private ActivityVideoRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cameraChange, @NonNull CameraView cameraView,
      @NonNull Button captureImage, @NonNull AppCompatTextView tvTimer,
      @NonNull TextView videoRecord) {
    this.rootView = rootView;
    this.cameraChange = cameraChange;
    this.cameraView = cameraView;
    this.captureImage = captureImage;
    this.tvTimer = tvTimer;
    this.videoRecord = videoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so the method returns the
    // layout root even when it attaches.
    View root = inflater.inflate(R.layout.activity_video_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.camera_change;
      ImageView cameraChange = rootView.findViewById(id);
      if (cameraChange == null) {
        break missingId;
      }

      id = R.id.camera_view;
      // findViewById takes its return type from the variable, so a view with this ID but a
      // different class fails here with ClassCastException instead of returning null.
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.capture_image;
      Button captureImage = rootView.findViewById(id);
      if (captureImage == null) {
        break missingId;
      }

      // The reset-password layout uses this ID too; the lookup searches only this rootView's tree.
      id = R.id.tv_timer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.video_record;
      TextView videoRecord = rootView.findViewById(id);
      if (videoRecord == null) {
        break missingId;
      }

      return new ActivityVideoRecordingBinding((RelativeLayout) rootView, cameraChange, cameraView,
          captureImage, tvTimer, videoRecord);
    }
    // Reached only through a break, when id holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
