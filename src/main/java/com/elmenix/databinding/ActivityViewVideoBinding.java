/*
 * Holds typed references into the activity_view_video layout, a RelativeLayout containing an
 * ExoPlayer PlayerView and a ProgressBar. inflate builds the tree and hands it to bind, which
 * looks up the player view and then the progress bar. bind throws NullPointerException naming the
 * first id that is missing.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.elmenix.R;

public final class ActivityViewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView exoplayerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind is the only caller, and only after both lookups returned non-null views.
   */
  private ActivityViewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView exoplayerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.exoplayerView = exoplayerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout parameters. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exoplayer_view;
      PlayerView exoplayerView = (PlayerView) rootView.findViewById(id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a RelativeLayout.
      return new ActivityViewVideoBinding((RelativeLayout) rootView, exoplayerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
