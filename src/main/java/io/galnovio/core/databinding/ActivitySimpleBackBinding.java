/*
 * Binds the activity_simple_back layout. bind casts the root to MARelativeLayout and uses it both
 * as rootView and as content. It then finds three views by ID before wrapping everything in one
 * object. inflate gives bind the layout root, and a missing ID ends binding with a
 * NullPointerException naming it.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.fab.FloatingActionButton;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class ActivitySimpleBackBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * Not looked up by ID. It is the root itself, so content and getRoot return the same view.
   */
  @NonNull
  public final MARelativeLayout content;

  @NonNull
  public final FloatingActionButton fabInApp;

  @NonNull
  public final MALinearLayout llSimpleBackContainer;

  @NonNull
  public final RelativeLayout playerDevMode;

  private ActivitySimpleBackBinding(@NonNull MARelativeLayout rootView,
      @NonNull MARelativeLayout content, @NonNull FloatingActionButton fabInApp,
      @NonNull MALinearLayout llSimpleBackContainer, @NonNull RelativeLayout playerDevMode) {
    this.rootView = rootView;
    this.content = content;
    this.fabInApp = fabInApp;
    this.llSimpleBackContainer = llSimpleBackContainer;
    this.playerDevMode = playerDevMode;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout root even when a parent is given. Attaching,
    // if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_simple_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBackBinding bind(@NonNull View rootView) {
    // Generated body: the first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type throws ClassCastException before
      // any missing ID is reported.
      MARelativeLayout view = (MARelativeLayout) rootView;

      id = R.id.fabInApp;
      FloatingActionButton fabInApp = rootView.findViewById(id);
      if (fabInApp == null) {
        break missingId;
      }

      id = R.id.ll_simple_back_container;
      MALinearLayout llSimpleBackContainer = rootView.findViewById(id);
      if (llSimpleBackContainer == null) {
        break missingId;
      }

      id = R.id.playerDevMode;
      RelativeLayout playerDevMode = rootView.findViewById(id);
      if (playerDevMode == null) {
        break missingId;
      }

      // The cast root fills both rootView and content. Only the three looked-up views come from
      // findViewById.
      return new ActivitySimpleBackBinding((MARelativeLayout) rootView, view, fabInApp,
          llSimpleBackContainer, playerDevMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
