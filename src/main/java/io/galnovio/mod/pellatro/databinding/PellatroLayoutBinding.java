/*
 * Gathers the views of one inflated screen layout into one object, so callers reach each child
 * through a typed field instead of doing their own id lookups. Both inflate overloads end in bind,
 * which looks up the children by id, stops at the first one that is absent, and otherwise passes
 * every view to the private constructor. The root ConstraintLayout is kept privately for getRoot
 * and is also exposed as pellatroLayoutFragment. A binding only holds references; the views belong
 * to whatever hierarchy the root is attached to.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;
import io.galnovio.mod.pellatro.ui.view.custom.CompassView;
import io.galnovio.mod.pellatro.ui.view.custom.FloorControllerView;
import io.galnovio.mod.pellatro.ui.view.custom.FollowUserControllerView;
import io.galnovio.mod.pellatro.ui.view.search.ui.SearchBarView;
import io.galnovio.mod.pellatro.ui.view.search.ui.SearchDirectionView;
import io.galnovio.mod.pellatro.ui.view.universe.UniversesButton;

/**
 * Typed handles to the views of the pellatro_layout layout, built only through inflate or bind so
 * every field is non-null.
 */
public final class PellatroLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompassView compassView;

  @NonNull
  public final SearchDirectionView directionSearchBar;

  @NonNull
  public final FloorControllerView floorController;

  @NonNull
  public final FollowUserControllerView followUserButton;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout pellatroLayoutContainer;

  /**
   * This is not a child lookup: bind assigns the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout pellatroLayoutFragment;

  @NonNull
  public final AppCompatImageButton meetMeButton;

  @NonNull
  public final SearchBarView searchBar;

  @NonNull
  public final UniversesButton universesButton;

  /**
   * The constructor is private, so bind is the only way to get an instance; it stores the
   * arguments as given.
   */
  private PellatroLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CompassView compassView,
      @NonNull SearchDirectionView directionSearchBar, @NonNull FloorControllerView floorController,
      @NonNull FollowUserControllerView followUserButton, @NonNull FrameLayout headerLayout,
      @NonNull FrameLayout pellatroLayoutContainer, @NonNull ConstraintLayout pellatroLayoutFragment,
      @NonNull AppCompatImageButton meetMeButton, @NonNull SearchBarView searchBar,
      @NonNull UniversesButton universesButton) {
    this.rootView = rootView;
    this.compassView = compassView;
    this.directionSearchBar = directionSearchBar;
    this.floorController = floorController;
    this.followUserButton = followUserButton;
    this.headerLayout = headerLayout;
    this.pellatroLayoutContainer = pellatroLayoutContainer;
    this.pellatroLayoutFragment = pellatroLayoutFragment;
    this.meetMeButton = meetMeButton;
    this.searchBar = searchBar;
    this.universesButton = universesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build layout params from, so the root's layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is set, because inflating with attach
    // true returns the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.pellatro_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // A view found under an id but of another class throws ClassCastException at its assignment
    // rather than breaking out. No lookup after the first missing one is tried. For example, if
    // floor_controller is absent, compass_view and direction_search_bar are found, id is set to
    // floor_controller, and the break goes straight to the throw.
    missingId: {
      id = R.id.compass_view;
      CompassView compassView = rootView.findViewById(id);
      if (compassView == null) {
        break missingId;
      }

      id = R.id.direction_search_bar;
      SearchDirectionView directionSearchBar = rootView.findViewById(id);
      if (directionSearchBar == null) {
        break missingId;
      }

      id = R.id.floor_controller;
      FloorControllerView floorController = rootView.findViewById(id);
      if (floorController == null) {
        break missingId;
      }

      id = R.id.follow_user_button;
      FollowUserControllerView followUserButton = rootView.findViewById(id);
      if (followUserButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.pellatro_layout_container;
      FrameLayout pellatroLayoutContainer = rootView.findViewById(id);
      if (pellatroLayoutContainer == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a ConstraintLayout throws
      // ClassCastException here, and only after the six lookups above succeeded.
      ConstraintLayout pellatroLayoutFragment = (ConstraintLayout) rootView;

      id = R.id.meet_me_button;
      AppCompatImageButton meetMeButton = rootView.findViewById(id);
      if (meetMeButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBarView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.universes_button;
      UniversesButton universesButton = rootView.findViewById(id);
      if (universesButton == null) {
        break missingId;
      }

      return new PellatroLayoutBinding((ConstraintLayout) rootView, compassView, directionSearchBar,
          floorController, followUserButton, headerLayout, pellatroLayoutContainer,
          pellatroLayoutFragment, meetMeButton, searchBar, universesButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
