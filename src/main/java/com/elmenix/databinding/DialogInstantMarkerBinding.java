/*
 * Holds typed references into the dialog_instant_marker layout: a RelativeLayout root holding a
 * RecyclerView, an ImageView and a LinearLayout. inflate builds the tree and passes it to bind,
 * which resolves the three ids in order and throws on the first missing one.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class DialogInstantMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a RecyclerView; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView irecallsRecycler;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llLayout;

  private DialogInstantMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView irecallsRecycler, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llLayout) {
    this.rootView = rootView;
    this.irecallsRecycler = irecallsRecycler;
    this.ivCancel = ivCancel;
    this.llLayout = llLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstantMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstantMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent only supplies layout parameters. addView
    // attaches on request, throwing if parent is null.
    View root = inflater.inflate(R.layout.dialog_instant_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstantMarkerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the break leaves it at the id that was not found.
    int id;
    missingId: {
      id = R.id.irecalls_recycler;
      RecyclerView irecallsRecycler = (RecyclerView) rootView.findViewById(id);
      if (irecallsRecycler == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = (LinearLayout) rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new DialogInstantMarkerBinding((RelativeLayout) rootView, irecallsRecycler, ivCancel,
          llLayout);
    }
    // For example, a missing ll_layout leaves id at R.id.ll_layout, whose full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
