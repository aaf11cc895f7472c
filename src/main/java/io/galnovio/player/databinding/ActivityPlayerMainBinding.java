/*
 * Binds the activity_player_main layout, whose root is a DrawerLayout. The binding exposes a
 * NavigationView, a NestedScrollView, two RecyclerViews, an info button, two text views, a
 * divider, a bottom ConstraintLayout and an included header wrapped in NavHeaderPlayerMainBinding.
 * bind resolves ten child IDs in a fixed order and returns a binding only when every lookup
 * succeeds. Otherwise it throws, naming the first ID not found.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import io.galnovio.player.R;

public final class ActivityPlayerMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayerMenuBottom;

  /**
   * drawerLayout is the same object as rootView; it is exposed both here and through getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * homeNav is a nested binding rather than a View, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final NavHeaderPlayerMainBinding homeNav;

  @NonNull
  public final ImageButton ibMainMenuInfo;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NestedScrollView nsvPlayerMainDrawer;

  @NonNull
  public final RecyclerView rvPlayerMenuPrincipal;

  @NonNull
  public final RecyclerView rvPlayerMenuTeam;

  @NonNull
  public final TextView tvMainMenuVersion;

  @NonNull
  public final TextView tvPlayerMenuTeamTitle;

  /**
   * The divider is typed as a plain View, so any view class at that ID is accepted.
   */
  @NonNull
  public final View vPlayerMenuTeamdivider;

  private ActivityPlayerMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout clPlayerMenuBottom, @NonNull DrawerLayout drawerLayout,
      @NonNull NavHeaderPlayerMainBinding homeNav, @NonNull ImageButton ibMainMenuInfo,
      @NonNull NavigationView navView, @NonNull NestedScrollView nsvPlayerMainDrawer,
      @NonNull RecyclerView rvPlayerMenuPrincipal, @NonNull RecyclerView rvPlayerMenuTeam,
      @NonNull TextView tvMainMenuVersion, @NonNull TextView tvPlayerMenuTeamTitle,
      @NonNull View vPlayerMenuTeamdivider) {
    this.rootView = rootView;
    this.clPlayerMenuBottom = clPlayerMenuBottom;
    this.drawerLayout = drawerLayout;
    this.homeNav = homeNav;
    this.ibMainMenuInfo = ibMainMenuInfo;
    this.navView = navView;
    this.nsvPlayerMainDrawer = nsvPlayerMainDrawer;
    this.rvPlayerMenuPrincipal = rvPlayerMenuPrincipal;
    this.rvPlayerMenuTeam = rvPlayerMenuTeam;
    this.tvMainMenuVersion = tvMainMenuVersion;
    this.tvPlayerMenuTeamTitle = tvPlayerMenuTeamTitle;
    this.vPlayerMenuTeamdivider = vPlayerMenuTeamdivider;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clPlayerMenuBottom;
      ConstraintLayout clPlayerMenuBottom = rootView.findViewById(id);
      if (clPlayerMenuBottom == null) {
        break missingId;
      }

      // No lookup is needed here because the drawer is the root itself. The cast fails with
      // ClassCastException if the layout root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.home_nav;
      View homeNav = rootView.findViewById(id);
      if (homeNav == null) {
        break missingId;
      }
      // Delegates to the header binding's bind, using the view found at home_nav. This runs before
      // the remaining IDs below are checked.
      NavHeaderPlayerMainBinding binding_homeNav = NavHeaderPlayerMainBinding.bind(homeNav);

      id = R.id.ibMainMenuInfo;
      ImageButton ibMainMenuInfo = rootView.findViewById(id);
      if (ibMainMenuInfo == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // findViewById's generic result is cast on assignment, so a view of another type at nav_view
      // throws ClassCastException here rather than returning null.
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nsvPlayerMainDrawer;
      NestedScrollView nsvPlayerMainDrawer = rootView.findViewById(id);
      if (nsvPlayerMainDrawer == null) {
        break missingId;
      }

      id = R.id.rvPlayerMenuPrincipal;
      RecyclerView rvPlayerMenuPrincipal = rootView.findViewById(id);
      if (rvPlayerMenuPrincipal == null) {
        break missingId;
      }

      id = R.id.rvPlayerMenuTeam;
      RecyclerView rvPlayerMenuTeam = rootView.findViewById(id);
      if (rvPlayerMenuTeam == null) {
        break missingId;
      }

      id = R.id.tvMainMenuVersion;
      TextView tvMainMenuVersion = rootView.findViewById(id);
      if (tvMainMenuVersion == null) {
        break missingId;
      }

      id = R.id.tvPlayerMenuTeamTitle;
      TextView tvPlayerMenuTeamTitle = rootView.findViewById(id);
      if (tvPlayerMenuTeamTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor below means all ten IDs resolved.
      id = R.id.vPlayerMenuTeamdivider;
      View vPlayerMenuTeamdivider = rootView.findViewById(id);
      if (vPlayerMenuTeamdivider == null) {
        break missingId;
      }

      return new ActivityPlayerMainBinding((DrawerLayout) rootView, clPlayerMenuBottom, drawerLayout,
          binding_homeNav, ibMainMenuInfo, navView, nsvPlayerMainDrawer, rvPlayerMenuPrincipal,
          rvPlayerMenuTeam, tvMainMenuVersion, tvPlayerMenuTeamTitle, vPlayerMenuTeamdivider);
    }
    // id still holds whichever of the ten IDs broke out of the block, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
