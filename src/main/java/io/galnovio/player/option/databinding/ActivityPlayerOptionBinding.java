/*
 * Holds typed references to the tabs, toolbar and view pager of the activity_player_option layout,
 * whose root is a CoordinatorLayout. Both inflate overloads inflate the layout detached and then
 * call bind. bind can also be called directly on a view that was inflated elsewhere. It looks up
 * each required child by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. When bind returns, every public field is non-null.
 */
package io.galnovio.player.option.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.galnovio.player.option.R;

public final class ActivityPlayerOptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout activityPlayerOptionTabs;

  @NonNull
  public final Toolbar activityPlayerOptionToolbar;

  @NonNull
  public final ViewPager activityPlayerOptionViewPager;

  private ActivityPlayerOptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout activityPlayerOptionTabs, @NonNull Toolbar activityPlayerOptionToolbar,
      @NonNull ViewPager activityPlayerOptionViewPager) {
    this.rootView = rootView;
    this.activityPlayerOptionTabs = activityPlayerOptionTabs;
    this.activityPlayerOptionToolbar = activityPlayerOptionToolbar;
    this.activityPlayerOptionViewPager = activityPlayerOptionViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout parameters are not resolved
    // against any container, and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent, and parent only supplies layout parameters. If attachToParent is true, parent must
    // be non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_player_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerOptionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup, so on break it names the first missing view. For
    // example, if the tabs are present but the toolbar is absent, the message ends with the
    // resource name of activity_player_option_toolbar, and the view pager is never searched.
    missingId: {
      id = R.id.activity_player_option_tabs;
      TabLayout activityPlayerOptionTabs = rootView.findViewById(id);
      if (activityPlayerOptionTabs == null) {
        break missingId;
      }

      id = R.id.activity_player_option_toolbar;
      Toolbar activityPlayerOptionToolbar = rootView.findViewById(id);
      if (activityPlayerOptionToolbar == null) {
        break missingId;
      }

      id = R.id.activity_player_option_view_pager;
      ViewPager activityPlayerOptionViewPager = rootView.findViewById(id);
      if (activityPlayerOptionViewPager == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and it throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityPlayerOptionBinding((CoordinatorLayout) rootView,
          activityPlayerOptionTabs, activityPlayerOptionToolbar, activityPlayerOptionViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
