/*
 * Binds the fragment_instant_recall layout: an inflate overload builds the tree, bind finds five
 * child views by ID under a RelativeLayout root, and the private constructor keeps them in final
 * fields. A view absent from the tree stops binding with a NullPointerException that names its ID,
 * so a returned binding never holds a null field.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class FragmentInstantRecallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView irecallsRecycler;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvNorecalls;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentInstantRecallBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView irecallsRecycler, @NonNull ImageView ivBack,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView tvNorecalls,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.irecallsRecycler = irecallsRecycler;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvNorecalls = tvNorecalls;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantRecallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instant_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantRecallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order irecalls_recycler, iv_back, toolbar, tv_norecalls, tv_title, and
    // the first one that returns null decides the ID in the error.
    missingId: {
      id = R.id.irecalls_recycler;
      RecyclerView irecallsRecycler = rootView.findViewById(id);
      if (irecallsRecycler == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // R.id.toolbar and R.id.tv_title are also looked up by other bindings in this package;
      // findViewById searches only rootView's subtree, so the same ID in another layout does not
      // interfere.
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_norecalls;
      AppCompatTextView tvNorecalls = rootView.findViewById(id);
      if (tvNorecalls == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are found.
      return new FragmentInstantRecallBinding((RelativeLayout) rootView, irecallsRecycler, ivBack,
          toolbar, tvNorecalls, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
