/*
 * Wraps the activity_location layout so callers reach its six child views through typed final
 * fields instead of looking each one up by id. Both inflate forms build the view tree and pass its
 * root to bind. bind finds each child, stops at the first one that is absent, and otherwise packs
 * the root and the children into one instance. The constructor is private, so every instance comes
 * out of bind with all fields non-null.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class ActivityLocationBinding implements ViewBinding {
  /**
   * The outermost view of the tree; every public field below was found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvSearchLocation;

  @NonNull
  public final AppCompatTextView currentlocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvSearchLocation,
      @NonNull AppCompatTextView currentlocation, @NonNull ImageView ivBack,
      @NonNull LinearLayout toolbar, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actvSearchLocation = actvSearchLocation;
    this.currentlocation = currentlocation;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root gets no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, but the parent is still used to build the root's
    // layout params. If attachToParent is true, parent must be non-null, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in this fixed order and stop at the first null, so with two views missing only
    // the earlier one is named.
    missingId: {
      id = R.id.actv_search_location;
      AppCompatAutoCompleteTextView actvSearchLocation = rootView.findViewById(id);
      if (actvSearchLocation == null) {
        break missingId;
      }

      id = R.id.currentlocation;
      AppCompatTextView currentlocation = rootView.findViewById(id);
      if (currentlocation == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ActivityLocationBinding((LinearLayout) rootView, actvSearchLocation,
          currentlocation, ivBack, toolbar, tvHeader, tvTitle);
    }
    // For example, if the tvHeader lookup fails, id still holds R.id.tvHeader, and getResourceName
    // turns it into the package:type/entry name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
