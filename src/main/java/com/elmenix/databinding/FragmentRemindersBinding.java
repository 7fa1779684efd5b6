/*
 * Binds the fragment_reminders layout: an inflate overload builds the tree, bind locates five
 * children under a RelativeLayout root by ID, and the private constructor stores them in final
 * fields. Binding is all or nothing, and the first missing ID is reported in a
 * NullPointerException.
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

public final class FragmentRemindersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found under R.id.reminders_recycler; the field and constructor parameter carry the name
   * remindersReycler, which callers must use as spelled.
   */
  @NonNull
  public final RecyclerView remindersReycler;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvNoreminders;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentRemindersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView remindersReycler, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvNoreminders, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.remindersReycler = remindersReycler;
    this.toolbar = toolbar;
    this.tvNoreminders = tvNoreminders;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root's layout params; attaching is done
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // iv_back is searched first and tv_title last; for example, with reminders_recycler and
    // tv_noreminders both missing, the message names reminders_recycler because the break happens
    // at the second lookup.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.reminders_recycler;
      RecyclerView remindersReycler = rootView.findViewById(id);
      if (remindersReycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_noreminders;
      AppCompatTextView tvNoreminders = rootView.findViewById(id);
      if (tvNoreminders == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new FragmentRemindersBinding((RelativeLayout) rootView, ivBack, remindersReycler,
          toolbar, tvNoreminders, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
