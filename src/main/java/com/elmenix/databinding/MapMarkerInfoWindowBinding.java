/*
 * Holds typed references to the fourteen child views of the map_marker_info_window layout under a
 * RelativeLayout root: one ImageView, three LinearLayouts and ten text views. inflate creates the
 * layout detached, adds it to the parent only when asked, and passes the root to bind. bind looks
 * up each child by id in the declared order and stops at the first that is absent, reporting its
 * resource name in a NullPointerException, so a layout missing several views reports only the
 * earliest one.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elmenix.R;

public final class MapMarkerInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIrecalls;

  @NonNull
  public final LinearLayout llCurrLoc;

  @NonNull
  public final LinearLayout llIr;

  @NonNull
  public final LinearLayout llRem;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvCurrLoc;

  @NonNull
  public final AppCompatTextView tvDatetime;

  @NonNull
  public final AppCompatTextView tvIaddress;

  @NonNull
  public final AppCompatTextView tvIdatetime;

  @NonNull
  public final AppCompatTextView tvIdesc;

  @NonNull
  public final AppCompatTextView tvPlacename;

  @NonNull
  public final AppCompatTextView tvRemTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found all fourteen views.
   */
  private MapMarkerInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIrecalls, @NonNull LinearLayout llCurrLoc, @NonNull LinearLayout llIr,
      @NonNull LinearLayout llRem, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvCurrLoc,
      @NonNull AppCompatTextView tvDatetime, @NonNull AppCompatTextView tvIaddress,
      @NonNull AppCompatTextView tvIdatetime, @NonNull AppCompatTextView tvIdesc,
      @NonNull AppCompatTextView tvPlacename, @NonNull AppCompatTextView tvRemTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIrecalls = ivIrecalls;
    this.llCurrLoc = llCurrLoc;
    this.llIr = llIr;
    this.llRem = llRem;
    this.text = text;
    this.tvAddress = tvAddress;
    this.tvCurrLoc = tvCurrLoc;
    this.tvDatetime = tvDatetime;
    this.tvIaddress = tvIaddress;
    this.tvIdatetime = tvIdatetime;
    this.tvIdesc = tvIdesc;
    this.tvPlacename = tvPlacename;
    this.tvRemTitle = tvRemTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the window root; attaching by hand with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.map_marker_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id; for example,
    // if tvIdesc and tvTitle are both absent, tvIdesc is reported because it is checked first.
    missingId: {
      id = R.id.ivIrecalls;
      ImageView ivIrecalls = rootView.findViewById(id);
      if (ivIrecalls == null) {
        break missingId;
      }

      id = R.id.llCurrLoc;
      LinearLayout llCurrLoc = rootView.findViewById(id);
      if (llCurrLoc == null) {
        break missingId;
      }

      id = R.id.llIr;
      LinearLayout llIr = rootView.findViewById(id);
      if (llIr == null) {
        break missingId;
      }

      id = R.id.llRem;
      LinearLayout llRem = rootView.findViewById(id);
      if (llRem == null) {
        break missingId;
      }

      // The lookup result is assigned to the declared type, so a view with this id of another
      // class throws ClassCastException rather than being reported as missing.
      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCurrLoc;
      AppCompatTextView tvCurrLoc = rootView.findViewById(id);
      if (tvCurrLoc == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      AppCompatTextView tvDatetime = rootView.findViewById(id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvIaddress;
      AppCompatTextView tvIaddress = rootView.findViewById(id);
      if (tvIaddress == null) {
        break missingId;
      }

      id = R.id.tvIdatetime;
      AppCompatTextView tvIdatetime = rootView.findViewById(id);
      if (tvIdatetime == null) {
        break missingId;
      }

      id = R.id.tvIdesc;
      AppCompatTextView tvIdesc = rootView.findViewById(id);
      if (tvIdesc == null) {
        break missingId;
      }

      id = R.id.tvPlacename;
      AppCompatTextView tvPlacename = rootView.findViewById(id);
      if (tvPlacename == null) {
        break missingId;
      }

      id = R.id.tvRemTitle;
      AppCompatTextView tvRemTitle = rootView.findViewById(id);
      if (tvRemTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other top view type throws ClassCastException.
      return new MapMarkerInfoWindowBinding((RelativeLayout) rootView, ivIrecalls, llCurrLoc, llIr,
          llRem, text, tvAddress, tvCurrLoc, tvDatetime, tvIaddress, tvIdatetime, tvIdesc,
          tvPlacename, tvRemTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
