/*
 * Holds typed references into the activity_view_reminder layout: a RelativeLayout root with five
 * LinearLayout sections, four AppCompatTextViews and one AppCompatEditText. Callers get an
 * instance either from inflate, which builds the view tree and passes it straight to bind, or by
 * calling bind on a tree they already inflated. bind resolves every child by id in a fixed order
 * and throws on the first one it cannot find, so a binding that exists always has every field
 * filled.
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

public final class ActivityViewReminderBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; it is reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final AppCompatTextView tvDate;

  /**
   * Unlike the other tv fields this one is an AppCompatEditText, so its text can be edited by the
   * user.
   */
  @NonNull
  public final AppCompatEditText tvDesc;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTtl;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private ActivityViewReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llSearchLoc,
      @NonNull LinearLayout llSelectDate, @NonNull LinearLayout llSelectTime,
      @NonNull LinearLayout llTitle, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatEditText tvDesc,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTtl) {
    this.rootView = rootView;
    this.llDesc = llDesc;
    this.llSearchLoc = llSearchLoc;
    this.llSelectDate = llSelectDate;
    this.llSelectTime = llSelectTime;
    this.llTitle = llTitle;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTtl = tvTtl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters and
    // addView below does the attaching. Passing attachToParent true with a null parent makes that
    // addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_view_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewReminderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.ll_desc;
      // findViewById also matches rootView itself. A view found under this id but of another class
      // fails at the cast with ClassCastException, not through the missing-id message.
      LinearLayout llDesc = (LinearLayout) rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_search_loc;
      LinearLayout llSearchLoc = (LinearLayout) rootView.findViewById(id);
      if (llSearchLoc == null) {
        break missingId;
      }

      id = R.id.ll_select_date;
      LinearLayout llSelectDate = (LinearLayout) rootView.findViewById(id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.ll_select_time;
      LinearLayout llSelectTime = (LinearLayout) rootView.findViewById(id);
      if (llSelectTime == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = (AppCompatTextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatEditText tvDesc = (AppCompatEditText) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_ttl;
      AppCompatTextView tvTtl = (AppCompatTextView) rootView.findViewById(id);
      if (tvTtl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityViewReminderBinding((RelativeLayout) rootView, llDesc, llSearchLoc,
          llSelectDate, llSelectTime, llTitle, tvAddress, tvDate, tvDesc, tvTime, tvTtl);
    }
    // Example: if tv_date is absent, the break skips the last three lookups and id still equals
    // R.id.tv_date. getResourceName then turns that id into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
