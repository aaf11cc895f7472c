/*
 * Binds the cmtp_timepicker_view layout, whose views are inflated straight into a caller-supplied
 * parent, to three RecyclerViews for hours, minutes and AM/PM. Because bind is handed the parent,
 * the parent serves as the binding's root and the lookups search under it.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class CmtpTimepickerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView cmtpRecyclerHours;

  @NonNull
  public final RecyclerView cmtpRecyclerMinutes;

  @NonNull
  public final RecyclerView cmtpRecyclerPmAm;

  private CmtpTimepickerViewBinding(@NonNull View rootView,
      @NonNull RecyclerView cmtpRecyclerHours, @NonNull RecyclerView cmtpRecyclerMinutes,
      @NonNull RecyclerView cmtpRecyclerPmAm) {
    this.rootView = rootView;
    this.cmtpRecyclerHours = cmtpRecyclerHours;
    this.cmtpRecyclerMinutes = cmtpRecyclerMinutes;
    this.cmtpRecyclerPmAm = cmtpRecyclerPmAm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CmtpTimepickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail early with a
    // short message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than the returned view.
    inflater.inflate(R.layout.cmtp_timepicker_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CmtpTimepickerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No root cast is made here: rootView may be any View that contains the three ids.
      id = R.id.cmtpRecyclerHours;
      RecyclerView cmtpRecyclerHours = rootView.findViewById(id);
      if (cmtpRecyclerHours == null) {
        break missingId;
      }

      id = R.id.cmtpRecyclerMinutes;
      RecyclerView cmtpRecyclerMinutes = rootView.findViewById(id);
      if (cmtpRecyclerMinutes == null) {
        break missingId;
      }

      id = R.id.cmtpRecyclerPmAm;
      RecyclerView cmtpRecyclerPmAm = rootView.findViewById(id);
      if (cmtpRecyclerPmAm == null) {
        break missingId;
      }

      return new CmtpTimepickerViewBinding(rootView, cmtpRecyclerHours, cmtpRecyclerMinutes,
          cmtpRecyclerPmAm);
    }
    // id holds the first RecyclerView id not found, checked in the order hours, minutes, AM/PM.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
