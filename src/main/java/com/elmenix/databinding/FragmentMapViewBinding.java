/*
 * Wraps the root of the fragment_map_view layout and looks up no children, so getRoot returning a
 * plain View is all the binding offers. inflate builds the tree and may attach it, then bind
 * cannot fail on a missing child.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class FragmentMapViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentMapViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapViewBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this test turns a null argument into a
    // NullPointerException with message rootView rather than storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMapViewBinding(rootView);
  }
}
