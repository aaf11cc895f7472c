/*
 * Binds the fragment_list_app layout: a ConstraintLayout root with a toolbar card, title text, a
 * menu image, a RecyclerView, a SwipeRefreshLayout, a StateView, a floating action button and a
 * plain View. inflate builds the tree and delegates to bind. bind checks the children by ID in a
 * fixed order and returns an instance only when all are present.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.galnovio.genericui.stateviews.StateView;
import io.galnovio.player.R;

public final class FragmentListAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods. bind only checks that a view with this
   * ID exists.
   */
  @NonNull
  public final View detailsToolbarTransitionHelper;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CardView fragmentListGenericToolbar;

  @NonNull
  public final ImageView ivListAppToolbarMenu;

  /**
   * The root layout itself, identical to what getRoot returns. bind obtains it by casting rather
   * than by searching.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvListAppContent;

  /**
   * A StateView from the genericui package. Like the other children, it must be present or bind
   * throws.
   */
  @NonNull
  public final StateView spListAppContentStatus;

  @NonNull
  public final SwipeRefreshLayout srListAppContent;

  @NonNull
  public final TextView tvListAppToolbarTitle;

  private FragmentListAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull View detailsToolbarTransitionHelper, @NonNull FloatingActionButton fab,
      @NonNull CardView fragmentListGenericToolbar, @NonNull ImageView ivListAppToolbarMenu,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvListAppContent,
      @NonNull StateView spListAppContentStatus, @NonNull SwipeRefreshLayout srListAppContent,
      @NonNull TextView tvListAppToolbarTitle) {
    this.rootView = rootView;
    this.detailsToolbarTransitionHelper = detailsToolbarTransitionHelper;
    this.fab = fab;
    this.fragmentListGenericToolbar = fragmentListGenericToolbar;
    this.ivListAppToolbarMenu = ivListAppToolbarMenu;
    this.root = root;
    this.rvListAppContent = rvListAppContent;
    this.spListAppContentStatus = spListAppContentStatus;
    this.srListAppContent = srListAppContent;
    this.tvListAppToolbarTitle = tvListAppToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_list_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListAppBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id at the missing
    // view. A view of another class under one of these IDs fails at the assignment with
    // ClassCastException.
    missingId: {
      id = R.id.details_toolbar_transition_helper;
      View detailsToolbarTransitionHelper = rootView.findViewById(id);
      if (detailsToolbarTransitionHelper == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment_list_generic_toolbar;
      CardView fragmentListGenericToolbar = rootView.findViewById(id);
      if (fragmentListGenericToolbar == null) {
        break missingId;
      }

      id = R.id.ivListAppToolbarMenu;
      ImageView ivListAppToolbarMenu = rootView.findViewById(id);
      if (ivListAppToolbarMenu == null) {
        break missingId;
      }

      // Taken from the cast root between lookups, with no null check of its own. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvListAppContent;
      RecyclerView rvListAppContent = rootView.findViewById(id);
      if (rvListAppContent == null) {
        break missingId;
      }

      id = R.id.spListAppContentStatus;
      StateView spListAppContentStatus = rootView.findViewById(id);
      if (spListAppContentStatus == null) {
        break missingId;
      }

      id = R.id.srListAppContent;
      SwipeRefreshLayout srListAppContent = rootView.findViewById(id);
      if (srListAppContent == null) {
        break missingId;
      }

      id = R.id.tvListAppToolbarTitle;
      TextView tvListAppToolbarTitle = rootView.findViewById(id);
      if (tvListAppToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all eight ID lookups succeed, so no field of the new instance can be
      // null.
      return new FragmentListAppBinding((ConstraintLayout) rootView, detailsToolbarTransitionHelper,
          fab, fragmentListGenericToolbar, ivListAppToolbarMenu, root, rvListAppContent,
          spListAppContentStatus, srListAppContent, tvListAppToolbarTitle);
    }
    // Example: a layout without fab passes the first lookup and stops at the second, so the
    // message ends with id/fab. Later views, such as the toolbar title, are then not checked at
    // all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
