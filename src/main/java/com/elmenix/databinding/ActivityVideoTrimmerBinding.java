/*
 * Binds the video-trimmer layout, a FrameLayout root holding a DeepVideoTrimmer and a message text
 * view. inflate builds R.layout.activity_video_trimmer and calls bind. bind finds both children
 * and wraps them with the root, or throws naming the first missing ID.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.deep.videotrimmer.DeepVideoTrimmer;
import com.elmenix.R;

public final class ActivityVideoTrimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the trimmer library's own view class, so callers use its API directly; the field name
   * timeLine follows the layout ID.
   */
  @NonNull
  public final DeepVideoTrimmer timeLine;

  @NonNull
  public final TextView tvCroppingMessage;

  private ActivityVideoTrimmerBinding(@NonNull FrameLayout rootView,
      @NonNull DeepVideoTrimmer timeLine, @NonNull TextView tvCroppingMessage) {
    this.rootView = rootView;
    this.timeLine = timeLine;
    this.tvCroppingMessage = tvCroppingMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching set to false lets the parent's layout parameters apply, while
    // attachment is left to the branch below.
    View root = inflater.inflate(R.layout.activity_video_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.timeLine;
      DeepVideoTrimmer timeLine = rootView.findViewById(id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tvCroppingMessage;
      TextView tvCroppingMessage = rootView.findViewById(id);
      if (tvCroppingMessage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both children have
      // been found.
      return new ActivityVideoTrimmerBinding((FrameLayout) rootView, timeLine, tvCroppingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
