/*
 * Gives typed access to the fragment_menu_tabbar layout, whose root is a LinearLayout holding a
 * BottomNavigationBar. The inflate methods inflate the layout and hand the root to bind. bind
 * finds the bar by id and either returns a binding or throws a NullPointerException that names the
 * missing id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.bottombar.BottomNavigationBar;

public final class FragmentMenuTabbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llmenuBottomTabbar;

  @NonNull
  public final BottomNavigationBar menuBottomTabbar;

  private FragmentMenuTabbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llmenuBottomTabbar,
      @NonNull BottomNavigationBar menuBottomTabbar) {
    this.rootView = rootView;
    this.llmenuBottomTabbar = llmenuBottomTabbar;
    this.menuBottomTabbar = menuBottomTabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_menu_tabbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuTabbarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it identifies the missing view for the
      // message below.
      id = R.id.menu_bottom_tabbar;
      BottomNavigationBar menuBottomTabbar = rootView.findViewById(id);
      if (menuBottomTabbar == null) {
        break missingId;
      }

      // llmenuBottomTabbar is the root itself, not a child, so it and rootView are the same
      // object. A root that is not a LinearLayout throws ClassCastException here, after the bar
      // was found.
      LinearLayout llmenuBottomTabbar = (LinearLayout) rootView;

      return new FragmentMenuTabbarBinding((LinearLayout) rootView, llmenuBottomTabbar,
          menuBottomTabbar);
    }
    // Converts the id into its resource name, so the message reads like "Missing required view
    // with ID: " followed by package:id/menu_bottom_tabbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
