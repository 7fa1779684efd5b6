/*
 * Binds the fragment_home layout: inflate builds its view tree, bind finds the two LinearLayout
 * children appbar_top and fragment_container by ID, and the private constructor stores them with
 * the RelativeLayout root in final fields. Any missing child stops binding with a
 * NullPointerException naming that ID, so no binding object ever holds a null view.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appbarTop;

  @NonNull
  public final LinearLayout fragmentContainer;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout appbarTop,
      @NonNull LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.appbarTop = appbarTop;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // appbar_top is checked first, so if both children were absent the error names appbar_top and
    // fragment_container is never searched.
    missingId: {
      id = R.id.appbar_top;
      LinearLayout appbarTop = rootView.findViewById(id);
      if (appbarTop == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type throws
      // ClassCastException here even though both children were found.
      return new FragmentHomeBinding((RelativeLayout) rootView, appbarTop, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
