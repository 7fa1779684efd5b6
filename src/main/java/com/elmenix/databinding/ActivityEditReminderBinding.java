/*
 * Gives typed access to the views of the activity_edit_reminder layout, from date and time inputs
 * to the save text. Both inflate overloads build the tree and hand its root to bind. bind can also
 * be called directly on a tree that already exists. bind resolves each required id from the root
 * in a fixed order and returns a binding only if all of them are present; otherwise it throws,
 * naming the first absent id. The fields are final, so each binding keeps the views it was built
 * with.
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

public final class ActivityEditReminderBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is the concrete RelativeLayout rather than View.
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
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvDescCount;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitleCount;

  /**
   * Reached only from bind, after each argument has been checked against null.
   */
  private ActivityEditReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etAddDate, @NonNull AppCompatEditText etDesc,
      @NonNull AppCompatEditText etSelectTime, @NonNull AppCompatEditText etTitle,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llSearchLoc,
      @NonNull LinearLayout llSelectDate, @NonNull LinearLayout llSelectTime,
      @NonNull LinearLayout llTitle, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvDescCount, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTitleCount) {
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
    this.tvAddress = tvAddress;
    this.tvDescCount = tvDescCount;
    this.tvSave = tvSave;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, which leaves the returned root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attach is false so that
    // inflate returns the root itself.
    View root = inflater.inflate(R.layout.activity_edit_reminder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditReminderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names: with both et_add_date and
      // tv_save absent, it names et_add_date.
      id = R.id.et_add_date;
      AppCompatEditText etAddDate = rootView.findViewById(id);
      if (etAddDate == null) {
        break missingId;
      }

      id = R.id.et_desc;
      AppCompatEditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_select_time;
      AppCompatEditText etSelectTime = rootView.findViewById(id);
      if (etSelectTime == null) {
        break missingId;
      }

      id = R.id.et_title;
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

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_desc_count;
      AppCompatTextView tvDescCount = rootView.findViewById(id);
      if (tvDescCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      AppCompatTextView tvTitleCount = rootView.findViewById(id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; passing any other root fails here
      // with ClassCastException.
      return new ActivityEditReminderBinding((RelativeLayout) rootView, etAddDate, etDesc,
          etSelectTime, etTitle, llDesc, llSearchLoc, llSelectDate, llSelectTime, llTitle,
          tvAddress, tvDescCount, tvSave, tvTitleCount);
    }
    // Reached only when a lookup failed. id still holds that lookup's id, and getResourceName
    // turns it into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the readable id, so a layout that lost or renamed a view is
    // easy to find from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
