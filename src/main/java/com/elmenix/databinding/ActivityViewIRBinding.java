/*
 * Binds R.layout.activity_view_i_r, whose LinearLayout root holds seventeen required child views:
 * a CardView, five ImageViews, a RelativeLayout with ID toolbar, a RecyclerView, a rating bar, two
 * edit fields, five text views and a FrameLayout. inflate builds the tree and hands it to bind,
 * which resolves every child in a fixed order and passes them, with the root, to the private
 * constructor. The first absent ID stops bind with a NullPointerException naming it, so a partly
 * bound instance is never returned.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ActivityViewIRBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvVprev;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDotsMenu;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVprev;

  @NonNull
  public final RecyclerView prevRecycler;

  /**
   * Kept as the library's ScaleRatingBar type, so its rating API is available without casts.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * A RelativeLayout, not a Toolbar widget; code using this field gets only RelativeLayout
   * methods.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAddtomyir;

  /**
   * Declared as AppCompatEditText even though its ID starts with tv_, and tvLocation is the same;
   * the field type follows the layout's widget class, not the prefix.
   */
  @NonNull
  public final AppCompatEditText tvComment;

  @NonNull
  public final AppCompatEditText tvLocation;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTtl;

  /**
   * Only the container is bound; no view inside it has a field in this binding.
   */
  @NonNull
  public final FrameLayout videoFrame;

  private ActivityViewIRBinding(@NonNull LinearLayout rootView, @NonNull CardView cvVprev,
      @NonNull ImageView ivBack, @NonNull ImageView ivDotsMenu, @NonNull ImageView ivPlayButton,
      @NonNull ImageView ivShare, @NonNull ImageView ivVprev, @NonNull RecyclerView prevRecycler,
      @NonNull ScaleRatingBar ratingBar, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvAddtomyir, @NonNull AppCompatEditText tvComment,
      @NonNull AppCompatEditText tvLocation, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTtl, @NonNull FrameLayout videoFrame) {
    this.rootView = rootView;
    this.cvVprev = cvVprev;
    this.ivBack = ivBack;
    this.ivDotsMenu = ivDotsMenu;
    this.ivPlayButton = ivPlayButton;
    this.ivShare = ivShare;
    this.ivVprev = ivVprev;
    this.prevRecycler = prevRecycler;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
    this.tvAddtomyir = tvAddtomyir;
    this.tvComment = tvComment;
    this.tvLocation = tvLocation;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTtl = tvTtl;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewIRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewIRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the LinearLayout root is what bind receives; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_view_i_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewIRBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Seventeen lookups follow in field order. When a view is missing, the block is left at
      // once, so later IDs are not searched and only the first gap is reported.
      id = R.id.cv_vprev;
      CardView cvVprev = rootView.findViewById(id);
      if (cvVprev == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dots_menu;
      ImageView ivDotsMenu = rootView.findViewById(id);
      if (ivDotsMenu == null) {
        break missingId;
      }

      id = R.id.iv_play_button;
      ImageView ivPlayButton = rootView.findViewById(id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_vprev;
      ImageView ivVprev = rootView.findViewById(id);
      if (ivVprev == null) {
        break missingId;
      }

      id = R.id.prev_recycler;
      // This binding only finds the RecyclerView; it assigns no adapter or layout manager.
      RecyclerView prevRecycler = rootView.findViewById(id);
      if (prevRecycler == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The ID toolbar must resolve to a RelativeLayout; if the layout uses another widget class,
      // the assignment throws ClassCastException instead of breaking out.
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_addtomyir;
      AppCompatTextView tvAddtomyir = rootView.findViewById(id);
      if (tvAddtomyir == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatEditText tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatEditText tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ttl;
      AppCompatTextView tvTtl = rootView.findViewById(id);
      if (tvTtl == null) {
        break missingId;
      }

      id = R.id.video_frame;
      FrameLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so a swap
      // would compile and bind the wrong views without any error. The root cast requires a
      // LinearLayout.
      return new ActivityViewIRBinding((LinearLayout) rootView, cvVprev, ivBack, ivDotsMenu,
          ivPlayButton, ivShare, ivVprev, prevRecycler, ratingBar, toolbar, tvAddtomyir, tvComment,
          tvLocation, tvSave, tvShare, tvTitle, tvTtl, videoFrame);
    }
    // getResourceName maps id back to its name, so the exception text shows which of the seventeen
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
