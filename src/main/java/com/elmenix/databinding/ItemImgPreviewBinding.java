/*
 * Wraps the views of the item_img_preview layout. The inflate overloads build the view tree and
 * pass its root to bind, which finds the card and both image views by id and stores them in final
 * fields. Callers reach the children through the public fields and the FrameLayout root through
 * getRoot.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ItemImgPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPrev;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivRemove;

  private ItemImgPreviewBinding(@NonNull FrameLayout rootView, @NonNull CardView cvPrev,
      @NonNull ImageView ivPrev, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.cvPrev = cvPrev;
    this.ivPrev = ivPrev;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters and the addView
    // below does the attaching. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_img_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgPreviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves the id of the first view that was
    // not found. If only iv_prev is absent, id ends as R.id.iv_prev.
    int id;
    missingId: {
      id = R.id.cv_prev;
      CardView cvPrev = rootView.findViewById(R.id.cv_prev);
      if (cvPrev == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = rootView.findViewById(R.id.iv_prev);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = rootView.findViewById(R.id.iv_remove);
      if (ivRemove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ItemImgPreviewBinding((FrameLayout) rootView, cvPrev, ivPrev, ivRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
