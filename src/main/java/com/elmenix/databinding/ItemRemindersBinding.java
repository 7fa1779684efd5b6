/*
 * Holds typed references to the views of the item_reminders layout, whose root is a SwipeLayout.
 * inflate builds the layout without attaching it, adds it to the parent only on request, then
 * hands the root to bind. bind looks up each child by id in a fixed order and stops at the first
 * id that is absent, reporting its resource name in a NullPointerException. The root view also
 * serves as the layoutReminder field.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;
import com.zerobranch.layout.SwipeLayout;

public final class ItemRemindersBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDotsMenu;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeLayout layoutReminder;

  @NonNull
  public final ImageView leftView;

  @NonNull
  public final LinearLayout llRem;

  @NonNull
  public final ImageView rightView;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvDatetime;

  @NonNull
  public final AppCompatTextView tvPlacename;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ItemRemindersBinding(@NonNull SwipeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDotsMenu, @NonNull SwipeLayout layoutReminder,
      @NonNull ImageView leftView, @NonNull LinearLayout llRem, @NonNull ImageView rightView,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvDatetime,
      @NonNull AppCompatTextView tvPlacename) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDotsMenu = ivDotsMenu;
    this.layoutReminder = layoutReminder;
    this.leftView = leftView;
    this.llRem = llRem;
    this.rightView = rightView;
    this.tvAddress = tvAddress;
    this.tvDatetime = tvDatetime;
    this.tvPlacename = tvPlacename;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself, which bind needs; adding it by
    // hand keeps that result. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup writes id first, so after a break, id holds the first missing view's id.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDotsMenu;
      ImageView ivDotsMenu = rootView.findViewById(id);
      if (ivDotsMenu == null) {
        break missingId;
      }

      // A root that is not a SwipeLayout throws ClassCastException here rather than the
      // missing-view error.
      SwipeLayout layoutReminder = (SwipeLayout) rootView;

      id = R.id.left_view;
      ImageView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.llRem;
      LinearLayout llRem = rootView.findViewById(id);
      if (llRem == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageView rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      AppCompatTextView tvDatetime = rootView.findViewById(id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvPlacename;
      AppCompatTextView tvPlacename = rootView.findViewById(id);
      if (tvPlacename == null) {
        break missingId;
      }

      return new ItemRemindersBinding((SwipeLayout) rootView, ivDelete, ivDotsMenu, layoutReminder,
          leftView, llRem, rightView, tvAddress, tvDatetime, tvPlacename);
    }
    // getResourceName gives the id's full package:type/name form for the message; an id unknown to
    // the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
