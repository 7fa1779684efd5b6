/*
 * Wraps the views of the item_irecalls layout, whose root is a SwipeLayout holding a card, several
 * icons, side containers and three text views. inflate builds the tree and passes its root to
 * bind, which resolves each child by id into a final public field; getRoot returns the
 * SwipeLayout. The lookups run in a fixed order inside one labeled block. The first one that comes
 * back null ends binding with an exception that names its resource.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;
import com.zerobranch.layout.SwipeLayout;

public final class ItemIrecallsBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CardView cardviewLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDotsMenu;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIrecalls;

  @NonNull
  public final ImageView ivSwipeDelete;

  @NonNull
  public final ImageView ivSwipeShare;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final LinearLayout llIr;

  @NonNull
  public final LinearLayout rightView;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvIaddress;

  @NonNull
  public final AppCompatTextView tvIdatetime;

  @NonNull
  public final AppCompatTextView tvIdesc;

  private ItemIrecallsBinding(@NonNull SwipeLayout rootView, @NonNull CardView cardviewLayout,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDotsMenu, @NonNull ImageView ivEdit,
      @NonNull ImageView ivIrecalls, @NonNull ImageView ivSwipeDelete,
      @NonNull ImageView ivSwipeShare, @NonNull LinearLayout leftView,
      @NonNull LinearLayout llIr, @NonNull LinearLayout rightView,
      @NonNull SwipeLayout swipeLayout, @NonNull AppCompatTextView tvIaddress,
      @NonNull AppCompatTextView tvIdatetime, @NonNull AppCompatTextView tvIdesc) {
    this.rootView = rootView;
    this.cardviewLayout = cardviewLayout;
    this.ivAdd = ivAdd;
    this.ivDotsMenu = ivDotsMenu;
    this.ivEdit = ivEdit;
    this.ivIrecalls = ivIrecalls;
    this.ivSwipeDelete = ivSwipeDelete;
    this.ivSwipeShare = ivSwipeShare;
    this.leftView = leftView;
    this.llIr = llIr;
    this.rightView = rightView;
    this.swipeLayout = swipeLayout;
    this.tvIaddress = tvIaddress;
    this.tvIdatetime = tvIdatetime;
    this.tvIdesc = tvIdesc;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIrecallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIrecallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only contributes layout parameters. The
    // addView below does the attaching, and it throws NullPointerException when attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.item_irecalls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIrecallsBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break out of missingId leaves the id of the first
    // view that was not found. If tv_idatetime were absent, every earlier lookup would succeed and
    // id would end as R.id.tv_idatetime. The exception message would then end with that id's
    // resource name, in the form package:id/entry.
    int id;
    missingId: {
      id = R.id.cardview_layout;
      CardView cardviewLayout = rootView.findViewById(R.id.cardview_layout);
      if (cardviewLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_dots_menu;
      ImageView ivDotsMenu = rootView.findViewById(R.id.iv_dots_menu);
      if (ivDotsMenu == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_irecalls;
      ImageView ivIrecalls = rootView.findViewById(R.id.iv_irecalls);
      if (ivIrecalls == null) {
        break missingId;
      }

      id = R.id.iv_swipe_delete;
      ImageView ivSwipeDelete = rootView.findViewById(R.id.iv_swipe_delete);
      if (ivSwipeDelete == null) {
        break missingId;
      }

      id = R.id.iv_swipe_share;
      ImageView ivSwipeShare = rootView.findViewById(R.id.iv_swipe_share);
      if (ivSwipeShare == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = rootView.findViewById(R.id.left_view);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.ll_ir;
      LinearLayout llIr = rootView.findViewById(R.id.ll_ir);
      if (llIr == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = rootView.findViewById(R.id.right_view);
      if (rightView == null) {
        break missingId;
      }

      // The root doubles as the swipeLayout field, so this step needs no null check. The cast
      // fails with ClassCastException if the root is not a SwipeLayout.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_iaddress;
      AppCompatTextView tvIaddress = rootView.findViewById(R.id.tv_iaddress);
      if (tvIaddress == null) {
        break missingId;
      }

      id = R.id.tv_idatetime;
      AppCompatTextView tvIdatetime = rootView.findViewById(R.id.tv_idatetime);
      if (tvIdatetime == null) {
        break missingId;
      }

      id = R.id.tv_idesc;
      AppCompatTextView tvIdesc = rootView.findViewById(R.id.tv_idesc);
      if (tvIdesc == null) {
        break missingId;
      }

      return new ItemIrecallsBinding((SwipeLayout) rootView, cardviewLayout, ivAdd, ivDotsMenu,
          ivEdit, ivIrecalls, ivSwipeDelete, ivSwipeShare, leftView, llIr, rightView, swipeLayout,
          tvIaddress, tvIdatetime, tvIdesc);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
