/*
 * Turns the activity_refferal layout into an object with eleven typed fields: a back image, a
 * RecyclerView, two RelativeLayout containers and seven text views. inflate builds the tree and
 * passes the root to bind. bind searches for each child in a fixed order and throws as soon as one
 * is missing, naming its id. Only bind constructs instances, so every field is non-null and none
 * can be reassigned.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ActivityRefferalBinding implements ViewBinding {
  /**
   * ConstraintLayout root; bind casts to this type, so a root of another type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvInvitenow;

  @NonNull
  public final AppCompatTextView tvMe;

  @NonNull
  public final AppCompatTextView tvNorefferalfound;

  @NonNull
  public final AppCompatTextView tvReferalby;

  @NonNull
  public final AppCompatTextView tvReferralcode;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUrReferral;

  /**
   * bind passes the eleven children in the same order as the fields, after all have been found.
   */
  private ActivityRefferalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvInvitenow, @NonNull AppCompatTextView tvMe,
      @NonNull AppCompatTextView tvNorefferalfound, @NonNull AppCompatTextView tvReferalby,
      @NonNull AppCompatTextView tvReferralcode, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUrReferral) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.toolbar = toolbar;
    this.tvInvitenow = tvInvitenow;
    this.tvMe = tvMe;
    this.tvNorefferalfound = tvNorefferalfound;
    this.tvReferalby = tvReferalby;
    this.tvReferralcode = tvReferralcode;
    this.tvTitle = tvTitle;
    this.tvUrReferral = tvUrReferral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefferalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefferalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the code attaches by hand when asked, so the root ends up in
    // parent once. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_refferal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefferalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Eleven lookups, each stopping the block on null; the first failure wins, so a later missing
    // view stays unreported until the earlier one exists.
    missingId: {
      id = R.id.ivBack;
      // Typed as AppCompatImageView here, unlike the plain ImageView back buttons in other
      // layouts; a view of the wrong type under ivBack throws ClassCastException.
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only found here, not configured; it has no adapter or layout manager
      // set by this code.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      // Snake-case ids such as rl_bottom map to camel-case fields such as rlBottom.
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_invitenow;
      AppCompatTextView tvInvitenow = rootView.findViewById(id);
      if (tvInvitenow == null) {
        break missingId;
      }

      id = R.id.tv_me;
      AppCompatTextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_norefferalfound;
      AppCompatTextView tvNorefferalfound = rootView.findViewById(id);
      if (tvNorefferalfound == null) {
        break missingId;
      }

      id = R.id.tv_referalby;
      AppCompatTextView tvReferalby = rootView.findViewById(id);
      if (tvReferalby == null) {
        break missingId;
      }

      id = R.id.tv_referralcode;
      AppCompatTextView tvReferralcode = rootView.findViewById(id);
      if (tvReferralcode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ur_referral;
      AppCompatTextView tvUrReferral = rootView.findViewById(id);
      if (tvUrReferral == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivityRefferalBinding((ConstraintLayout) rootView, ivBack, recyclerView,
          rlBottom, toolbar, tvInvitenow, tvMe, tvNorefferalfound, tvReferalby, tvReferralcode,
          tvTitle, tvUrReferral);
    }
    // For example, if tv_referalby is absent while the six views before it exist, the break leaves
    // id at R.id.tv_referalby, and its package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
