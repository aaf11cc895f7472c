/*
 * Binds the nav_header_player_main layout, holding two image views and two text views under a
 * ConstraintLayout root. Both inflate overloads build the tree and hand it to bind. bind resolves
 * the four children by id in a fixed order, throws on the first missing one, and otherwise builds
 * the binding around the cast root. Callers use the public final fields for the views and getRoot
 * for the container.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

public final class NavHeaderPlayerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeaderPlayMenu;

  @NonNull
  public final AppCompatImageView ivHeaderPlayMenuDisconnect;

  @NonNull
  public final TextView tvHeaderPlayMenuDescription;

  @NonNull
  public final TextView tvHeaderPlayMenuTitle;

  private NavHeaderPlayerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHeaderPlayMenu,
      @NonNull AppCompatImageView ivHeaderPlayMenuDisconnect,
      @NonNull TextView tvHeaderPlayMenuDescription, @NonNull TextView tvHeaderPlayMenuTitle) {
    this.rootView = rootView;
    this.ivHeaderPlayMenu = ivHeaderPlayMenu;
    this.ivHeaderPlayMenuDisconnect = ivHeaderPlayMenuDisconnect;
    this.tvHeaderPlayMenuDescription = tvHeaderPlayMenuDescription;
    this.tvHeaderPlayMenuTitle = tvHeaderPlayMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderPlayerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderPlayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached here. A true
    // attachToParent then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_player_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderPlayerMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: the menu image, the disconnect image, the description and then
      // the title. The order decides which id is named when several views are absent.
      id = R.id.ivHeaderPlayMenu;
      AppCompatImageView ivHeaderPlayMenu = rootView.findViewById(id);
      if (ivHeaderPlayMenu == null) {
        break missingId;
      }

      id = R.id.ivHeaderPlayMenuDisconnect;
      // If the view with this id is not an AppCompatImageView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatImageView ivHeaderPlayMenuDisconnect = rootView.findViewById(id);
      if (ivHeaderPlayMenuDisconnect == null) {
        break missingId;
      }

      id = R.id.tvHeaderPlayMenuDescription;
      TextView tvHeaderPlayMenuDescription = rootView.findViewById(id);
      if (tvHeaderPlayMenuDescription == null) {
        break missingId;
      }

      id = R.id.tvHeaderPlayMenuTitle;
      TextView tvHeaderPlayMenuTitle = rootView.findViewById(id);
      if (tvHeaderPlayMenuTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even when all four children are
      // present.
      return new NavHeaderPlayerMainBinding((ConstraintLayout) rootView, ivHeaderPlayMenu,
          ivHeaderPlayMenuDisconnect, tvHeaderPlayMenuDescription, tvHeaderPlayMenuTitle);
    }
    // Example: if only tvHeaderPlayMenuTitle is absent, the first three lookups pass and id holds
    // the title's id, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
