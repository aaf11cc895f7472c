/*
 * Wraps the root CoordinatorLayout of the app_bar_player_main layout in a ViewBinding. inflate
 * creates the view tree and hands it to bind. bind only checks for null and casts, because no
 * child views are exposed.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

public final class AppBarPlayerMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private AppBarPlayerMainBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarPlayerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarPlayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Attaching is then done explicitly below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_player_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarPlayerMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CoordinatorLayout fails here with ClassCastException.
    return new AppBarPlayerMainBinding((CoordinatorLayout) rootView);
  }
}
