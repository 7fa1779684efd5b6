/*
 * Holds the views of the fragment_add_reminder layout in typed final fields, so callers reach them
 * without calling findViewById themselves. Control runs from either inflate overload, which builds
 * the view tree from that layout, into bind, which finds sixteen child views by ID and passes them
 * with the root to the private constructor. bind can also be called alone on a tree inflated
 * elsewhere. A binding is either complete or never created: an absent view ends in a
 * NullPointerException, not in a partly filled object.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class FragmentAddReminderBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to RelativeLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etAddDate;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final AppCompatEditText etSelectTime;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llSearchLoc;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final LinearLayout llSelectTime;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvDescCount;

  @NonNull
  public final AppCompatTextView tvMyRem;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleCount;

  /**
   * Private, so the only caller is bind, which passes views it has already checked for null.
   */
  private FragmentAddReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etAddDate, @NonNull AppCompatEditText etDesc,
      @NonNull AppCompatEditText etSelectTime, @NonNull AppCompatEditText etTitle,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llSearchLoc,
      @NonNull LinearLayout llSelectDate, @NonNull LinearLayout llSelectTime,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvDescCount,
      @NonNull AppCompatTextView tvMyRem, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleCount) {
    this.rootView = rootView;
    this.etAddDate = etAddDate;
    this.etDesc = etDesc;
    this.etSelectTime = etSelectTime;
    this.etTitle = etTitle;
    this.llDesc = llDesc;
    this.llSearchLoc = llSearchLoc;
    this.llSelectDate = llSelectDate;
    this.llSelectTime = llSelectTime;
    this.llTitle = llTitle;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvDescCount = tvDescCount;
    this.tvMyRem = tvMyRem;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvTitleCount = tvTitleCount;
  }

  /**
   * Returns the root given to bind, narrowed from the View that ViewBinding declares to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add it to one.
   */
  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only lets the inflater build
    // layout params for the root, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_add_reminder, parent, false);
    // Adding happens before bind, but binding comes out the same either way because every lookup
    // runs on root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants in the fixed order below and stops at the first miss.
   * Example: if etDesc and tvSave were both absent, the error names etDesc, since it is looked up
   * second and the break skips every later lookup.
   */
  @NonNull
  public static FragmentAddReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block with id still set to the failed lookup; the block cannot
    // end normally because its last statement is a return.
    missingId: {
      id = R.id.etAddDate;
      AppCompatEditText etAddDate = rootView.findViewById(id);
      if (etAddDate == null) {
        break missingId;
      }

      id = R.id.etDesc;
      AppCompatEditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etSelectTime;
      AppCompatEditText etSelectTime = rootView.findViewById(id);
      if (etSelectTime == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AppCompatEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_search_loc;
      LinearLayout llSearchLoc = rootView.findViewById(id);
      if (llSearchLoc == null) {
        break missingId;
      }

      id = R.id.ll_select_date;
      LinearLayout llSelectDate = rootView.findViewById(id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.ll_select_time;
      LinearLayout llSelectTime = rootView.findViewById(id);
      if (llSelectTime == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDescCount;
      AppCompatTextView tvDescCount = rootView.findViewById(id);
      if (tvDescCount == null) {
        break missingId;
      }

      id = R.id.tvMyRem;
      AppCompatTextView tvMyRem = rootView.findViewById(id);
      if (tvMyRem == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCount;
      AppCompatTextView tvTitleCount = rootView.findViewById(id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root cast happens here, after the
      // lookups, so a wrong root type throws ClassCastException only once every child exists.
      return new FragmentAddReminderBinding((RelativeLayout) rootView, etAddDate, etDesc,
          etSelectTime, etTitle, llDesc, llSearchLoc, llSelectDate, llSelectTime, llTitle, toolbar,
          tvAddress, tvDescCount, tvMyRem, tvSave, tvTitle, tvTitleCount);
    }
    // Reached only through a break, with id holding the view that was not found. The numeric ID
    // becomes a name in package:type/entry form, for example "com.elmenix:id/etTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
