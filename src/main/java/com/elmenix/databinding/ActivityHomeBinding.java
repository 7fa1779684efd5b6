/*
 * Collects the views of the activity_home layout: a BottomNavigationView, a FrameLayout container
 * and four icon, text and LinearLayout groups. Either inflate overload builds the tree and passes
 * its root to bind, which can also be used on an existing tree. bind finds all fifteen required
 * views in a fixed order. If any one is missing, it throws with that view's resource name and
 * builds nothing. The binding holds final references, so it reflects the views it was built with
 * for its whole life.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elmenix.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast to use it as one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivAddrecall;

  @NonNull
  public final ImageView ivAddrem;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llBottomNavParent;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llIRem;

  @NonNull
  public final LinearLayout llIrecall;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final AppCompatTextView tvAddrecall;

  @NonNull
  public final AppCompatTextView tvAddrem;

  @NonNull
  public final AppCompatTextView tvHome;

  @NonNull
  public final AppCompatTextView tvSettings;

  /**
   * Only bind calls this, after every view has passed its null check, so the constructor does no
   * checks of its own.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout container,
      @NonNull ImageView ivAddrecall, @NonNull ImageView ivAddrem, @NonNull ImageView ivHome,
      @NonNull ImageView ivSettings, @NonNull LinearLayout llBottomNavParent,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llIRem, @NonNull LinearLayout llIrecall,
      @NonNull LinearLayout llSettings, @NonNull AppCompatTextView tvAddrecall,
      @NonNull AppCompatTextView tvAddrem, @NonNull AppCompatTextView tvHome,
      @NonNull AppCompatTextView tvSettings) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
    this.ivAddrecall = ivAddrecall;
    this.ivAddrem = ivAddrem;
    this.ivHome = ivHome;
    this.ivSettings = ivSettings;
    this.llBottomNavParent = llBottomNavParent;
    this.llHome = llHome;
    this.llIRem = llIRem;
    this.llIrecall = llIrecall;
    this.llSettings = llSettings;
    this.tvAddrecall = tvAddrecall;
    this.tvAddrem = tvAddrem;
    this.tvHome = tvHome;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent for its layout params; attaching it is up to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so inflate returns the root; the given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this throws NullPointerException
      // before any view is looked up.
      parent.addView(root);
    }
    // Attach happens before bind, so a root may already be in parent when bind throws for a
    // missing view.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // First in the fixed order: with both bottomNavigationView and tv_settings absent, the error
      // names bottomNavigationView.
      id = R.id.bottomNavigationView;
      // The cast implied by the assignment throws ClassCastException if this id belongs to a view
      // of another type.
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_addrecall;
      ImageView ivAddrecall = rootView.findViewById(id);
      if (ivAddrecall == null) {
        break missingId;
      }

      id = R.id.iv_addrem;
      ImageView ivAddrem = rootView.findViewById(id);
      if (ivAddrem == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_bottom_nav_parent;
      LinearLayout llBottomNavParent = rootView.findViewById(id);
      if (llBottomNavParent == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      // ll_i_rem and ll_irecall are separate ids with separate lookups; renaming either in the
      // layout breaks only its own lookup.
      id = R.id.ll_i_rem;
      LinearLayout llIRem = rootView.findViewById(id);
      if (llIRem == null) {
        break missingId;
      }

      id = R.id.ll_irecall;
      LinearLayout llIrecall = rootView.findViewById(id);
      if (llIrecall == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = rootView.findViewById(id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.tv_addrecall;
      AppCompatTextView tvAddrecall = rootView.findViewById(id);
      if (tvAddrecall == null) {
        break missingId;
      }

      id = R.id.tv_addrem;
      AppCompatTextView tvAddrem = rootView.findViewById(id);
      if (tvAddrem == null) {
        break missingId;
      }

      id = R.id.tv_home;
      AppCompatTextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      AppCompatTextView tvSettings = rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast throws ClassCastException for any other root,
      // even after all fifteen lookups succeed.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomNavigationView, container,
          ivAddrecall, ivAddrem, ivHome, ivSettings, llBottomNavParent, llHome, llIRem, llIrecall,
          llSettings, tvAddrecall, tvAddrem, tvHome, tvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // On the failure path id still holds the failed lookup's id, and its resource name is added to
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
