/*
 * Binds the calendar_day layout, a FrameLayout root holding a day text and a dot view, to typed
 * fields. Both inflate methods end in bind. bind finds the two views by id and builds the binding,
 * or throws a NullPointerException naming the first one that is absent.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.planner.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exThreeDayText;

  @NonNull
  public final View exThreeDotView;

  private CalendarDayBinding(@NonNull FrameLayout rootView, @NonNull TextView exThreeDayText,
      @NonNull View exThreeDotView) {
    this.rootView = rootView;
    this.exThreeDayText = exThreeDayText;
    this.exThreeDotView = exThreeDotView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches here with parent null, so the root is inflated without
    // parent layout params. addView runs only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.exThreeDayText;
      TextView exThreeDayText = rootView.findViewById(id);
      if (exThreeDayText == null) {
        break missingId;
      }

      // This lookup runs only after the day text was found. If both views are missing, only the
      // day text id is reported.
      id = R.id.exThreeDotView;
      View exThreeDotView = rootView.findViewById(id);
      if (exThreeDotView == null) {
        break missingId;
      }

      return new CalendarDayBinding((FrameLayout) rootView, exThreeDayText, exThreeDotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
