/*
 * Holds typed references into the demo layout: a FrameLayout root with an ImageButton, an
 * AppCompatTextView and a TextureView. inflate creates the tree and passes it to bind, which looks
 * up three child ids in order and throws on the first missing one. contentFrame is the root itself
 * rather than a looked-up child.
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

public final class DemoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton captureButton;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final TextureView viewFinder;

  private DemoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton captureButton,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatTextView tvTimer,
      @NonNull TextureView viewFinder) {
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
  public static DemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the parent only shapes layout parameters. addView attaches
    // afterwards on request and throws if parent is null.
    View root = inflater.inflate(R.layout.demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.capture_button;
      ImageButton captureButton = (ImageButton) rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is left at R.id.capture_button here. A root
      // that is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = (AppCompatTextView) rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.view_finder;
      TextureView viewFinder = (TextureView) rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      return new DemoBinding((FrameLayout) rootView, captureButton, contentFrame, tvTimer,
          viewFinder);
    }
    // Names the first absent id, e.g. the full resource name of R.id.view_finder when only the
    // TextureView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
