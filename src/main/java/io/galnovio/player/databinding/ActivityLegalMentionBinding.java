/*
 * Holds typed references to the views of the activity_legal_mention layout: a CoordinatorLayout
 * root with an app bar, toolbar, bottom navigation and frame container. inflate builds the view
 * tree and passes it to bind. bind looks up each child by ID and either returns a fully populated
 * binding or throws, naming the first ID it could not find. All fields are final, so a binding
 * stays tied to the tree it was bound to.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.galnovio.player.R;

public final class ActivityLegalMentionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityLegalMentionAppBar;

  @NonNull
  public final BottomNavigationView activityLegalMentionBottomNavigation;

  @NonNull
  public final FrameLayout activityLegalMentionContainer;

  @NonNull
  public final Toolbar activityLegalMentionToolbar;

  private ActivityLegalMentionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityLegalMentionAppBar,
      @NonNull BottomNavigationView activityLegalMentionBottomNavigation,
      @NonNull FrameLayout activityLegalMentionContainer,
      @NonNull Toolbar activityLegalMentionToolbar) {
    this.rootView = rootView;
    this.activityLegalMentionAppBar = activityLegalMentionAppBar;
    this.activityLegalMentionBottomNavigation = activityLegalMentionBottomNavigation;
    this.activityLegalMentionContainer = activityLegalMentionContainer;
    this.activityLegalMentionToolbar = activityLegalMentionToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalMentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params, and false stops automatic attachment.
    // The view is added below only when asked, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_legal_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalMentionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view breaks out of this labeled block with id still holding the ID that failed,
    // so the code after the block can report it.
    missingId: {
      id = R.id.activity_legal_mention_app_bar;
      AppBarLayout activityLegalMentionAppBar = rootView.findViewById(id);
      if (activityLegalMentionAppBar == null) {
        break missingId;
      }

      id = R.id.activity_legal_mention_bottom_navigation;
      BottomNavigationView activityLegalMentionBottomNavigation = rootView.findViewById(id);
      if (activityLegalMentionBottomNavigation == null) {
        break missingId;
      }

      id = R.id.activity_legal_mention_container;
      FrameLayout activityLegalMentionContainer = rootView.findViewById(id);
      if (activityLegalMentionContainer == null) {
        break missingId;
      }

      id = R.id.activity_legal_mention_toolbar;
      Toolbar activityLegalMentionToolbar = rootView.findViewById(id);
      if (activityLegalMentionToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityLegalMentionBinding((CoordinatorLayout) rootView,
          activityLegalMentionAppBar, activityLegalMentionBottomNavigation,
          activityLegalMentionContainer, activityLegalMentionToolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
