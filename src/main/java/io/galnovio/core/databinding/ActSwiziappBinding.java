/*
 * Binds the act_swiziapp layout. inflate creates the tree and passes it to bind, which casts the
 * root to MAConstraintLayout and finds ten descendant views by ID. It stores them, with the root,
 * in an object of final fields. The root is stored twice, as rootView and as content, so both
 * names reach the same object. Binding fails with a NullPointerException naming the first ID not
 * found, or earlier with ClassCastException if the root is not an MAConstraintLayout.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.galnovio.app.view.ScrimInsetsFrameLayout;

import io.galnovio.core.R;
import io.galnovio.genericui.fab.FloatingActionButton;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.view.MAImageView;

public final class ActSwiziappBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both. Changes made through
   * either name affect that one view.
   */
  @NonNull
  public final MAConstraintLayout content;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FloatingActionButton fabInApp;

  @NonNull
  public final MAImageView fabMenuTabBarFab;

  @NonNull
  public final RelativeLayout fabMenuTabBarFabBack;

  @NonNull
  public final FrameLayout fgBottomNavigation;

  /**
   * Filled from R.id.fragment_drawer. The snake-case layout ID is kept under a camel-case field
   * name.
   */
  @NonNull
  public final FrameLayout fragmentDrawer;

  @NonNull
  public final ConstraintLayout llBottomNavigation;

  @NonNull
  public final MALinearLayout llMainContainer;

  @NonNull
  public final RelativeLayout playerDevMode;

  @NonNull
  public final ScrimInsetsFrameLayout scrimInsetsFrameLayout;

  /**
   * Only stores the arguments. The non-null guarantees come from the checks in bind.
   */
  private ActSwiziappBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout content, @NonNull DrawerLayout drawer,
      @NonNull FloatingActionButton fabInApp, @NonNull MAImageView fabMenuTabBarFab,
      @NonNull RelativeLayout fabMenuTabBarFabBack, @NonNull FrameLayout fgBottomNavigation,
      @NonNull FrameLayout fragmentDrawer, @NonNull ConstraintLayout llBottomNavigation,
      @NonNull MALinearLayout llMainContainer, @NonNull RelativeLayout playerDevMode,
      @NonNull ScrimInsetsFrameLayout scrimInsetsFrameLayout) {
    this.rootView = rootView;
    this.content = content;
    this.drawer = drawer;
    this.fabInApp = fabInApp;
    this.fabMenuTabBarFab = fabMenuTabBarFab;
    this.fabMenuTabBarFabBack = fabMenuTabBarFabBack;
    this.fgBottomNavigation = fgBottomNavigation;
    this.fragmentDrawer = fragmentDrawer;
    this.llBottomNavigation = llBottomNavigation;
    this.llMainContainer = llMainContainer;
    this.playerDevMode = playerDevMode;
    this.scrimInsetsFrameLayout = scrimInsetsFrameLayout;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSwiziappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSwiziappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not the parent. bind depends
    // on that for its cast.
    View root = inflater.inflate(R.layout.act_swiziapp, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSwiziappBinding bind(@NonNull View rootView) {
    // Generated body: the first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every ID exists.
      MAConstraintLayout view = (MAConstraintLayout) rootView;

      id = R.id.drawer;
      // findViewById searches the root and all its descendants, and the result is cast to the
      // declared type on assignment. A view with the right ID but a different class throws
      // ClassCastException here rather than counting as missing.
      DrawerLayout drawer = rootView.findViewById(id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.fabInApp;
      FloatingActionButton fabInApp = rootView.findViewById(id);
      if (fabInApp == null) {
        break missingId;
      }

      id = R.id.fabMenuTabBarFab;
      MAImageView fabMenuTabBarFab = rootView.findViewById(id);
      if (fabMenuTabBarFab == null) {
        break missingId;
      }

      id = R.id.fabMenuTabBarFabBack;
      RelativeLayout fabMenuTabBarFabBack = rootView.findViewById(id);
      if (fabMenuTabBarFabBack == null) {
        break missingId;
      }

      id = R.id.fgBottomNavigation;
      FrameLayout fgBottomNavigation = rootView.findViewById(id);
      if (fgBottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_drawer;
      FrameLayout fragmentDrawer = rootView.findViewById(id);
      if (fragmentDrawer == null) {
        break missingId;
      }

      id = R.id.llBottomNavigation;
      ConstraintLayout llBottomNavigation = rootView.findViewById(id);
      if (llBottomNavigation == null) {
        break missingId;
      }

      id = R.id.ll_main_container;
      MALinearLayout llMainContainer = rootView.findViewById(id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.playerDevMode;
      RelativeLayout playerDevMode = rootView.findViewById(id);
      if (playerDevMode == null) {
        break missingId;
      }

      id = R.id.scrimInsetsFrameLayout;
      ScrimInsetsFrameLayout scrimInsetsFrameLayout = rootView.findViewById(id);
      if (scrimInsetsFrameLayout == null) {
        break missingId;
      }

      // The cast root is passed again as view, which becomes content. rootView is cast a second
      // time for the rootView parameter.
      return new ActSwiziappBinding((MAConstraintLayout) rootView, view, drawer, fabInApp,
          fabMenuTabBarFab, fabMenuTabBarFabBack, fgBottomNavigation, fragmentDrawer,
          llBottomNavigation, llMainContainer, playerDevMode, scrimInsetsFrameLayout);
    }
    // Reached only through a break. The integer ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
