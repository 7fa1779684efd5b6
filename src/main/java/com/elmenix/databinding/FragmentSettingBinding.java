/*
 * Binds the fragment_setting layout, whose root is a LinearLayout, to final fields for a
 * RelativeLayout toolbar and seven AppCompatTextView children. inflate builds the tree and may
 * attach it to a parent, then bind looks up all eight children by ID in a fixed order and passes
 * them to the private constructor. The first missing ID ends binding with a NullPointerException
 * naming it, so no binding exists with a null field.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be one; getRoot returns it
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAboutus;

  @NonNull
  public final AppCompatTextView tvAddreferral;

  @NonNull
  public final AppCompatTextView tvContactus;

  @NonNull
  public final AppCompatTextView tvHowtouse;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvSharewith;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvAboutus, @NonNull AppCompatTextView tvAddreferral,
      @NonNull AppCompatTextView tvContactus, @NonNull AppCompatTextView tvHowtouse,
      @NonNull AppCompatTextView tvLogout, @NonNull AppCompatTextView tvSharewith,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAboutus = tvAboutus;
    this.tvAddreferral = tvAddreferral;
    this.tvContactus = tvContactus;
    this.tvHowtouse = tvHowtouse;
    this.tvLogout = tvLogout;
    this.tvSharewith = tvSharewith;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // toolbar is searched first and tv_title last; for example, with tvContactus and tvLogout both
    // missing, the message names tvContactus, the fourth lookup, and tvLogout is never searched.
    missingId: {
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAboutus;
      AppCompatTextView tvAboutus = rootView.findViewById(id);
      if (tvAboutus == null) {
        break missingId;
      }

      id = R.id.tvAddreferral;
      AppCompatTextView tvAddreferral = rootView.findViewById(id);
      if (tvAddreferral == null) {
        break missingId;
      }

      id = R.id.tvContactus;
      AppCompatTextView tvContactus = rootView.findViewById(id);
      if (tvContactus == null) {
        break missingId;
      }

      id = R.id.tvHowtouse;
      AppCompatTextView tvHowtouse = rootView.findViewById(id);
      if (tvHowtouse == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      AppCompatTextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvSharewith;
      AppCompatTextView tvSharewith = rootView.findViewById(id);
      if (tvSharewith == null) {
        break missingId;
      }

      // R.id.tv_title is an ID looked up by several bindings here; the search is bounded by
      // rootView's subtree, so only this layout's view is found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all eight children are non-null.
      return new FragmentSettingBinding((LinearLayout) rootView, toolbar, tvAboutus, tvAddreferral,
          tvContactus, tvHowtouse, tvLogout, tvSharewith, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
