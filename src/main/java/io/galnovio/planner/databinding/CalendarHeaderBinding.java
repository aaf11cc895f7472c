/*
 * Wraps the calendar_header layout. Its FrameLayout root is the only view held, so bind does no
 * child lookups.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.planner.R;

public final class CalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CalendarHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it. Attaching is left to the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard: a null root fails here with message
    // rootView, whereas the cast alone would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalendarHeaderBinding((FrameLayout) rootView);
  }
}
