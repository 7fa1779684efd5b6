/*
 * Holds typed references to the views of the popup_layout layout: a CardView, three icons and
 * three LinearLayout rows under a LinearLayout root. inflate creates the layout detached, adds it
 * to the parent only when asked, and passes the root to bind. bind looks up the seven children by
 * id in a fixed order, and the first id that is absent is named in a NullPointerException. No
 * instance exists until every lookup has succeeded.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class PopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPopup;

  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final ImageView ivMenuDelete;

  @NonNull
  public final ImageView ivMenuShare;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout rlEdit;

  /**
   * Private, so the only way in is through bind after all seven lookups pass.
   */
  private PopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPopup,
      @NonNull ImageView icEdit, @NonNull ImageView ivMenuDelete, @NonNull ImageView ivMenuShare,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llShare,
      @NonNull LinearLayout rlEdit) {
    this.rootView = rootView;
    this.cvPopup = cvPopup;
    this.icEdit = icEdit;
    this.ivMenuDelete = ivMenuDelete;
    this.ivMenuShare = ivMenuShare;
    this.llDelete = llDelete;
    this.llShare = llShare;
    this.rlEdit = rlEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the popup root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run from cv_popup to rl_edit; a break leaves id on the first missing one, so if
    // ic_edit and ll_share are both absent, ic_edit is reported.
    missingId: {
      id = R.id.cv_popup;
      CardView cvPopup = rootView.findViewById(id);
      if (cvPopup == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      ImageView icEdit = rootView.findViewById(id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.iv_menu_delete;
      ImageView ivMenuDelete = rootView.findViewById(id);
      if (ivMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_menu_share;
      ImageView ivMenuShare = rootView.findViewById(id);
      if (ivMenuShare == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      // rl_edit is read as a LinearLayout; a view with this id of another class throws
      // ClassCastException at this assignment.
      LinearLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different top view type throws ClassCastException.
      return new PopupLayoutBinding((LinearLayout) rootView, cvPopup, icEdit, ivMenuDelete,
          ivMenuShare, llDelete, llShare, rlEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
