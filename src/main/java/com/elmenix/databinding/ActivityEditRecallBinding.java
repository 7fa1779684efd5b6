/*
 * Holds direct references to the views of the activity_edit_recall layout, so callers can use them
 * without their own lookups. An instance comes from either inflate overload, which builds the view
 * tree and passes its root to bind, or from bind on a tree that already exists. bind looks up each
 * required id in turn and builds the instance only when every lookup succeeds. Otherwise it
 * throws, naming the first id it could not find. Once built, the instance only exposes views: its
 * fields are final and nothing here reassigns them.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ActivityEditRecallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addedprevRecycler;

  @NonNull
  public final CardView cvVprev;

  @NonNull
  public final AppCompatEditText etAddComment;

  @NonNull
  public final AppCompatEditText etBname;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final ImageView ivVprev;

  @NonNull
  public final ImageView ivVremove;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llSearchLoc;

  @NonNull
  public final LinearLayout llSelectPhoto;

  @NonNull
  public final LinearLayout llSelectVideo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView newimageRecycler;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView tvCmntCount;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitleCount;

  @NonNull
  public final AppCompatTextView tvWannaRate;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only stores them.
   */
  private ActivityEditRecallBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addedprevRecycler, @NonNull CardView cvVprev,
      @NonNull AppCompatEditText etAddComment, @NonNull AppCompatEditText etBname,
      @NonNull AppCompatEditText etTitle, @NonNull ImageView ivPlayButton,
      @NonNull ImageView ivVprev, @NonNull ImageView ivVremove, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llSearchLoc, @NonNull LinearLayout llSelectPhoto,
      @NonNull LinearLayout llSelectVideo, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView newimageRecycler, @NonNull ScaleRatingBar ratingBar,
      @NonNull AppCompatTextView tvCmntCount, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTitleCount, @NonNull AppCompatTextView tvWannaRate) {
    this.rootView = rootView;
    this.addedprevRecycler = addedprevRecycler;
    this.cvVprev = cvVprev;
    this.etAddComment = etAddComment;
    this.etBname = etBname;
    this.etTitle = etTitle;
    this.ivPlayButton = ivPlayButton;
    this.ivVprev = ivVprev;
    this.ivVremove = ivVremove;
    this.llAdd = llAdd;
    this.llSearchLoc = llSearchLoc;
    this.llSelectPhoto = llSelectPhoto;
    this.llSelectVideo = llSelectVideo;
    this.llTitle = llTitle;
    this.newimageRecycler = newimageRecycler;
    this.ratingBar = ratingBar;
    this.tvCmntCount = tvCmntCount;
    this.tvSave = tvSave;
    this.tvTitleCount = tvTitleCount;
    this.tvWannaRate = tvWannaRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, typed as RelativeLayout, so the caller can place
    // it in a window or container without inflating again.
    return rootView;
  }

  @NonNull
  public static ActivityEditRecallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's own layout_ attributes get no parent to
    // resolve against, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout params and
    // inflate returns the new root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_edit_recall, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root may already sit inside parent
    // when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static ActivityEditRecallBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    // Only the return at the end of this block builds a binding; every failed lookup skips it and
    // falls through to the throw below.
    missingId: {
      // Lookups run in this order, so if both addedprev_recycler and tv_save are absent, the error
      // names addedprev_recycler.
      id = R.id.addedprev_recycler;
      // findViewById checks rootView and all its descendants, so a view nested at any depth is
      // found.
      RecyclerView addedprevRecycler = rootView.findViewById(id);
      if (addedprevRecycler == null) {
        break missingId;
      }

      id = R.id.cv_vprev;
      CardView cvVprev = rootView.findViewById(id);
      if (cvVprev == null) {
        break missingId;
      }

      id = R.id.et_add_comment;
      AppCompatEditText etAddComment = rootView.findViewById(id);
      if (etAddComment == null) {
        break missingId;
      }

      id = R.id.et_bname;
      AppCompatEditText etBname = rootView.findViewById(id);
      if (etBname == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_play_button;
      ImageView ivPlayButton = rootView.findViewById(id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_vprev;
      ImageView ivVprev = rootView.findViewById(id);
      if (ivVprev == null) {
        break missingId;
      }

      id = R.id.iv_vremove;
      ImageView ivVremove = rootView.findViewById(id);
      if (ivVremove == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_search_loc;
      LinearLayout llSearchLoc = rootView.findViewById(id);
      if (llSearchLoc == null) {
        break missingId;
      }

      id = R.id.ll_select_photo;
      LinearLayout llSelectPhoto = rootView.findViewById(id);
      if (llSelectPhoto == null) {
        break missingId;
      }

      id = R.id.ll_select_video;
      LinearLayout llSelectVideo = rootView.findViewById(id);
      if (llSelectVideo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.newimage_recycler;
      RecyclerView newimageRecycler = rootView.findViewById(id);
      if (newimageRecycler == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // If the layout puts this id on a view of another type, the assignment's implicit cast
      // throws ClassCastException instead of reaching the null check.
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_cmnt_count;
      AppCompatTextView tvCmntCount = rootView.findViewById(id);
      if (tvCmntCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      AppCompatTextView tvTitleCount = rootView.findViewById(id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_wanna_rate;
      AppCompatTextView tvWannaRate = rootView.findViewById(id);
      if (tvWannaRate == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the cast still assumes the root is a RelativeLayout
      // and throws ClassCastException for any other root type.
      return new ActivityEditRecallBinding((RelativeLayout) rootView, addedprevRecycler, cvVprev,
          etAddComment, etBname, etTitle, ivPlayButton, ivVprev, ivVremove, llAdd, llSearchLoc,
          llSelectPhoto, llSelectVideo, llTitle, newimageRecycler, ratingBar, tvCmntCount, tvSave,
          tvTitleCount, tvWannaRate);
    }
    // Reached only through a break. It turns the numeric id into its resource name, such as
    // "com.elmenix:id/tv_save", so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws rather than return null, a caller that gets a binding back can rely on
    // every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
