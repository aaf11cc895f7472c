/*
 * Gives typed access to the fragment_navigation_drawer layout, whose root is a MARelativeLayout.
 * The layout holds menu image buttons, a drawer list, a collapsing app bar inside a
 * CoordinatorLayout, a header image, a footer and a separator. The inflate methods inflate the
 * layout and call bind. bind makes eleven lookups by id plus one cast of the root, and returns a
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.layout.MARecyclerView;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MAImageButton;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MAView;

public final class FragmentNavigationDrawerBinding implements ViewBinding {
  /**
   * The same object as googleDrawer, which bind takes from the root cast rather than from a
   * lookup.
   */
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final MAImageButton btMenuInfo;

  @NonNull
  public final MAImageButton btMenuPreference;

  @NonNull
  public final MAImageButton btMenuUser;

  @NonNull
  public final MAImageButton btSwitchSpace;

  @NonNull
  public final MARecyclerView drawerList;

  /**
   * This is the root view itself, not a child found by id.
   */
  @NonNull
  public final MARelativeLayout googleDrawer;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final CoordinatorLayout htabMaincontent;

  @NonNull
  public final MAImageView imageHeader;

  @NonNull
  public final MALinearLayout navigationFooter;

  @NonNull
  public final MAView sepSwitch;

  /**
   * Private, so bind is the only way to create an instance, and only with all twelve views
   * non-null.
   */
  private FragmentNavigationDrawerBinding(@NonNull MARelativeLayout rootView,
      @NonNull MAImageButton btMenuInfo, @NonNull MAImageButton btMenuPreference,
      @NonNull MAImageButton btMenuUser, @NonNull MAImageButton btSwitchSpace,
      @NonNull MARecyclerView drawerList, @NonNull MARelativeLayout googleDrawer,
      @NonNull AppBarLayout htabAppbar, @NonNull CollapsingToolbarLayout htabCollapseToolbar,
      @NonNull CoordinatorLayout htabMaincontent, @NonNull MAImageView imageHeader,
      @NonNull MALinearLayout navigationFooter, @NonNull MAView sepSwitch) {
    this.rootView = rootView;
    this.btMenuInfo = btMenuInfo;
    this.btMenuPreference = btMenuPreference;
    this.btMenuUser = btMenuUser;
    this.btSwitchSpace = btSwitchSpace;
    this.drawerList = drawerList;
    this.googleDrawer = googleDrawer;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabMaincontent = htabMaincontent;
    this.imageHeader = imageHeader;
    this.navigationFooter = navigationFooter;
    this.sepSwitch = sepSwitch;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // Each id is assigned just before its lookup, so the id left after a break is the first view
    // found missing. For example, if the four buttons and drawerList are present but htab_appbar
    // is not, the message names htab_appbar.
    missingId: {
      // Some ids here are camelCase, such as btMenuInfo, and others are snake_case, such as
      // htab_appbar; each must match the layout exactly.
      id = R.id.btMenuInfo;
      MAImageButton btMenuInfo = rootView.findViewById(id);
      if (btMenuInfo == null) {
        break missingId;
      }

      id = R.id.btMenuPreference;
      MAImageButton btMenuPreference = rootView.findViewById(id);
      if (btMenuPreference == null) {
        break missingId;
      }

      id = R.id.btMenuUser;
      MAImageButton btMenuUser = rootView.findViewById(id);
      if (btMenuUser == null) {
        break missingId;
      }

      id = R.id.btSwitchSpace;
      MAImageButton btSwitchSpace = rootView.findViewById(id);
      if (btSwitchSpace == null) {
        break missingId;
      }

      id = R.id.drawerList;
      MARecyclerView drawerList = rootView.findViewById(id);
      if (drawerList == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a MARelativeLayout throws
      // ClassCastException only after the first five views are found, and before the app bar
      // checks run.
      MARelativeLayout googleDrawer = (MARelativeLayout) rootView;

      id = R.id.htab_appbar;
      AppBarLayout htabAppbar = rootView.findViewById(id);
      if (htabAppbar == null) {
        break missingId;
      }

      id = R.id.htab_collapse_toolbar;
      CollapsingToolbarLayout htabCollapseToolbar = rootView.findViewById(id);
      if (htabCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.htab_maincontent;
      // findViewById searches the whole tree under the root, so this CoordinatorLayout can be
      // nested at any depth.
      CoordinatorLayout htabMaincontent = rootView.findViewById(id);
      if (htabMaincontent == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      MAImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.navigationFooter;
      MALinearLayout navigationFooter = rootView.findViewById(id);
      if (navigationFooter == null) {
        break missingId;
      }

      id = R.id.sepSwitch;
      MAView sepSwitch = rootView.findViewById(id);
      if (sepSwitch == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root is passed both as
      // rootView and as googleDrawer.
      return new FragmentNavigationDrawerBinding((MARelativeLayout) rootView, btMenuInfo,
          btMenuPreference, btMenuUser, btSwitchSpace, drawerList, googleDrawer, htabAppbar,
          htabCollapseToolbar, htabMaincontent, imageHeader, navigationFooter, sepSwitch);
    }
    // The integer id becomes its package:id/entry name, so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
