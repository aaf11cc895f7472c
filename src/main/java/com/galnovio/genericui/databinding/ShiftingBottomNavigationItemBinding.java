/*
 * Binds one item of a shifting bottom navigation bar: a FrameLayout root that holds an icon inside
 * its own container, a title and a BadgeTextView badge. inflate creates the item and passes its
 * root to bind. bind resolves the four child views by id, throwing on the first one absent, while
 * the outer container field is simply the root itself.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.bottombar.BadgeTextView;

public final class ShiftingBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeTextView shiftingBottomNavigationBadge;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout shiftingBottomNavigationContainer;

  @NonNull
  public final ImageView shiftingBottomNavigationIcon;

  @NonNull
  public final FrameLayout shiftingBottomNavigationIconContainer;

  @NonNull
  public final TextView shiftingBottomNavigationTitle;

  private ShiftingBottomNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull BadgeTextView shiftingBottomNavigationBadge,
      @NonNull FrameLayout shiftingBottomNavigationContainer,
      @NonNull ImageView shiftingBottomNavigationIcon,
      @NonNull FrameLayout shiftingBottomNavigationIconContainer,
      @NonNull TextView shiftingBottomNavigationTitle) {
    this.rootView = rootView;
    this.shiftingBottomNavigationBadge = shiftingBottomNavigationBadge;
    this.shiftingBottomNavigationContainer = shiftingBottomNavigationContainer;
    this.shiftingBottomNavigationIcon = shiftingBottomNavigationIcon;
    this.shiftingBottomNavigationIconContainer = shiftingBottomNavigationIconContainer;
    this.shiftingBottomNavigationTitle = shiftingBottomNavigationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, and the flag alone decides whether addView runs. A
   * true flag with a null parent throws at addView.
   */
  @NonNull
  public static ShiftingBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shifting_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding bind(@NonNull View rootView) {
    // Holds the last id looked up. It is not updated for the container step, which has no lookup
    // that could fail.
    int id;
    missingId: {
      id = R.id.shifting_bottom_navigation_badge;
      BadgeTextView shiftingBottomNavigationBadge = rootView.findViewById(id);
      if (shiftingBottomNavigationBadge == null) {
        break missingId;
      }

      // No lookup here; the root is cast directly. A non-FrameLayout root therefore fails with
      // ClassCastException after the badge is found but before the other lookups run.
      FrameLayout shiftingBottomNavigationContainer = (FrameLayout) rootView;

      id = R.id.shifting_bottom_navigation_icon;
      ImageView shiftingBottomNavigationIcon = rootView.findViewById(id);
      if (shiftingBottomNavigationIcon == null) {
        break missingId;
      }

      id = R.id.shifting_bottom_navigation_icon_container;
      FrameLayout shiftingBottomNavigationIconContainer = rootView.findViewById(id);
      if (shiftingBottomNavigationIconContainer == null) {
        break missingId;
      }

      id = R.id.shifting_bottom_navigation_title;
      TextView shiftingBottomNavigationTitle = rootView.findViewById(id);
      if (shiftingBottomNavigationTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same reference as
      // shiftingBottomNavigationContainer.
      return new ShiftingBottomNavigationItemBinding((FrameLayout) rootView,
          shiftingBottomNavigationBadge, shiftingBottomNavigationContainer,
          shiftingBottomNavigationIcon, shiftingBottomNavigationIconContainer,
          shiftingBottomNavigationTitle);
    }
    // Names the first child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
