/*
 * Gives the add-instant-recall screen typed handles to twenty-two named views under a
 * RelativeLayout root: text inputs, a ScaleRatingBar, a RecyclerView, image views, LinearLayouts,
 * a CardView, text views and a RelativeLayout toolbar. The inflate overloads inflate the layout
 * and pass it to bind, the one place where the views are resolved. bind checks every view in a
 * fixed order and either builds the binding or throws, naming the first missing id. All fields are
 * final and set once in the private constructor, so code holding an instance can use any of them
 * without null checks.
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

public final class FragmentAddInstantRecallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final ScaleRatingBar ratingBar;

  /**
   * The toolbar here is a plain RelativeLayout found by id, not a platform Toolbar widget.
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
   * Parameters follow the same alphabetical order as the fields and as the lookups in bind, so
   * adding a view means extending all three in step.
   */
  private FragmentAddInstantRecallBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentAddInstantRecallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the layout gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddInstantRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root rather
    // than the parent, which bind needs because it casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_add_instant_recall, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the view is added after the parent's
      // existing children, with the params the inflater derived.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddInstantRecallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twenty-two lookups run in field order; the first null one breaks out with id still set to
    // it, so with both tv_save and tv_title missing the error names tv_save.
    missingId: {
      id = R.id.add_imgrecycler;
      // findViewById searches the whole subtree under rootView; if an id occurs more than once,
      // the first match found is the view that gets bound.
      RecyclerView addImgrecycler = rootView.findViewById(id);
      if (addImgrecycler == null) {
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

      id = R.id.iv_pin_location;
      ImageView ivPinLocation = rootView.findViewById(id);
      if (ivPinLocation == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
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

      id = R.id.ratingBar;
      // The assignment casts the found view to ScaleRatingBar; a view of another type under this
      // id throws ClassCastException instead of taking the missing-id path.
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cmnt_count;
      AppCompatTextView tvCmntCount = rootView.findViewById(id);
      if (tvCmntCount == null) {
        break missingId;
      }

      id = R.id.tv_myir;
      AppCompatTextView tvMyir = rootView.findViewById(id);
      if (tvMyir == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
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

      // All twenty-two views were found, so every argument is non-null; the cast requires the
      // inflated root to be a RelativeLayout.
      return new FragmentAddInstantRecallBinding((RelativeLayout) rootView, addImgrecycler, cvVprev,
          etAddComment, etBname, etTitle, ivPinLocation, ivVideoThumb, ivVprev, ivVremove, llAdd,
          llSearchLoc, llSelectPhoto, llSelectVideo, llTitle, ratingBar, toolbar, tvCmntCount,
          tvMyir, tvSave, tvTitle, tvTitleCount, tvWannaRate);
    }
    // Looks up the resource name of whichever id stopped the checks, so the message identifies the
    // view by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
