/*
 * Holds typed references to the views of the activity_add_i_r layout, whose root must be a
 * RelativeLayout. inflate builds the view tree and passes it to bind. bind looks up each of the 22
 * required ids in a fixed order. If all are found, it calls the private constructor; otherwise it
 * throws a NullPointerException naming the first id it could not find. Every instance therefore
 * holds non-null views, which callers use without checks.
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

public final class ActivityAddIRBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the addImgrecycler id; its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView addImgrecycler;

  @NonNull
  public final CardView cvVprev;

  @NonNull
  public final AppCompatEditText etAddComment;

  @NonNull
  public final AppCompatEditText etBname;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final ImageView ivPinLocation;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final ImageView ivVprev;

  @NonNull
  public final ImageView ivVremove;

  /**
   * Field names are camelCase while some ids use underscores: llAdd maps to ll_add, llSearchLoc to
   * ll_search_loc, llTitle to ll_title and tvWannaRate to tv_wanna_rate.
   */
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

  /**
   * A ScaleRatingBar from an external rating library, not the platform RatingBar.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * Despite its name this is a RelativeLayout, so no Toolbar or ActionBar methods are available on
   * it.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvCmntCount;

  @NonNull
  public final AppCompatTextView tvMyir;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleCount;

  @NonNull
  public final AppCompatTextView tvWannaRate;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ActivityAddIRBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addImgrecycler, @NonNull CardView cvVprev,
      @NonNull AppCompatEditText etAddComment, @NonNull AppCompatEditText etBname,
      @NonNull AppCompatEditText etTitle, @NonNull ImageView ivPinLocation,
      @NonNull ImageView ivVideoThumb, @NonNull ImageView ivVprev, @NonNull ImageView ivVremove,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llSearchLoc,
      @NonNull LinearLayout llSelectPhoto, @NonNull LinearLayout llSelectVideo,
      @NonNull LinearLayout llTitle, @NonNull ScaleRatingBar ratingBar,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView tvCmntCount,
      @NonNull AppCompatTextView tvMyir, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleCount,
      @NonNull AppCompatTextView tvWannaRate) {
    this.rootView = rootView;
    this.addImgrecycler = addImgrecycler;
    this.cvVprev = cvVprev;
    this.etAddComment = etAddComment;
    this.etBname = etBname;
    this.etTitle = etTitle;
    this.ivPinLocation = ivPinLocation;
    this.ivVideoThumb = ivVideoThumb;
    this.ivVprev = ivVprev;
    this.ivVremove = ivVremove;
    this.llAdd = llAdd;
    this.llSearchLoc = llSearchLoc;
    this.llSelectPhoto = llSelectPhoto;
    this.llSelectVideo = llSelectVideo;
    this.llTitle = llTitle;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
    this.tvCmntCount = tvCmntCount;
    this.tvMyir = tvMyir;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvTitleCount = tvTitleCount;
    this.tvWannaRate = tvWannaRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddIRBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become LayoutParams; this is fine when
    // the root is handed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddIRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching LayoutParams, but attaching is left to the
    // next step. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_add_i_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind repeats every lookup, so a layout missing any required id fails here, not later at use.
    return bind(root);
  }

  @NonNull
  public static ActivityAddIRBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so when the block is left early it names the view that
    // was missing.
    int id;
    // Any break in this labeled block skips the return below and falls through to the exception.
    missingId: {
      id = R.id.addImgrecycler;
      // findViewById searches rootView and all of its descendants and returns the first match, or
      // null.
      RecyclerView addImgrecycler = rootView.findViewById(R.id.addImgrecycler);
      if (addImgrecycler == null) {
        break missingId;
      }

      id = R.id.cvVprev;
      CardView cvVprev = rootView.findViewById(R.id.cvVprev);
      if (cvVprev == null) {
        break missingId;
      }

      id = R.id.etAddComment;
      AppCompatEditText etAddComment = rootView.findViewById(R.id.etAddComment);
      if (etAddComment == null) {
        break missingId;
      }

      id = R.id.etBname;
      AppCompatEditText etBname = rootView.findViewById(R.id.etBname);
      if (etBname == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AppCompatEditText etTitle = rootView.findViewById(R.id.etTitle);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivPinLocation;
      ImageView ivPinLocation = rootView.findViewById(R.id.ivPinLocation);
      if (ivPinLocation == null) {
        break missingId;
      }

      id = R.id.ivVideoThumb;
      ImageView ivVideoThumb = rootView.findViewById(R.id.ivVideoThumb);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.ivVprev;
      ImageView ivVprev = rootView.findViewById(R.id.ivVprev);
      if (ivVprev == null) {
        break missingId;
      }

      id = R.id.ivVremove;
      ImageView ivVremove = rootView.findViewById(R.id.ivVremove);
      if (ivVremove == null) {
        break missingId;
      }

      // Looked up by ll_add, not by the field name.
      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(R.id.ll_add);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_search_loc;
      LinearLayout llSearchLoc = rootView.findViewById(R.id.ll_search_loc);
      if (llSearchLoc == null) {
        break missingId;
      }

      id = R.id.llSelectPhoto;
      LinearLayout llSelectPhoto = rootView.findViewById(R.id.llSelectPhoto);
      if (llSelectPhoto == null) {
        break missingId;
      }

      id = R.id.llSelectVideo;
      LinearLayout llSelectVideo = rootView.findViewById(R.id.llSelectVideo);
      if (llSelectVideo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCmntCount;
      AppCompatTextView tvCmntCount = rootView.findViewById(R.id.tvCmntCount);
      if (tvCmntCount == null) {
        break missingId;
      }

      id = R.id.tvMyir;
      AppCompatTextView tvMyir = rootView.findViewById(R.id.tvMyir);
      if (tvMyir == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = rootView.findViewById(R.id.tvSave);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCount;
      AppCompatTextView tvTitleCount = rootView.findViewById(R.id.tvTitleCount);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_wanna_rate;
      AppCompatTextView tvWannaRate = rootView.findViewById(R.id.tv_wanna_rate);
      if (tvWannaRate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout, even when all
      // ids are present.
      return new ActivityAddIRBinding((RelativeLayout) rootView, addImgrecycler, cvVprev,
          etAddComment, etBname, etTitle, ivPinLocation, ivVideoThumb, ivVprev, ivVremove, llAdd,
          llSearchLoc, llSelectPhoto, llSelectVideo, llTitle, ratingBar, toolbar, tvCmntCount,
          tvMyir, tvSave, tvTitle, tvTitleCount, tvWannaRate);
    }
    // getResourceName gives "package:type/entry", so the message reads like "Missing required view
    // with ID: com.elmenix:id/tvSave".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id, in lookup order, is reported; if both cvVprev and tvSave are
    // absent, the message names cvVprev.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
