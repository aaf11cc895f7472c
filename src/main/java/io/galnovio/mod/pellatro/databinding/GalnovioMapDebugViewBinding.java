/*
 * Binds the galnovio_map_debug_view layout: a LinearLayout root holding five TextViews for the
 * current floor, latitude, longitude, system and user floor. inflate builds the layout and hands
 * it to bind, which resolves every TextView by ID before constructing the binding, so a binding
 * never exists with a missing field.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;

public final class GalnovioMapDebugViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentFloor;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final TextView system;

  @NonNull
  public final TextView userFloor;

  private GalnovioMapDebugViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentFloor, @NonNull TextView latitude, @NonNull TextView longitude,
      @NonNull TextView system, @NonNull TextView userFloor) {
    this.rootView = rootView;
    this.currentFloor = currentFloor;
    this.latitude = latitude;
    this.longitude = longitude;
    this.system = system;
    this.userFloor = userFloor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalnovioMapDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalnovioMapDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached by the inflater;
    // attaching, when asked, is the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.galnovio_map_debug_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalnovioMapDebugViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order current_floor, latitude, longitude, system, user_floor; id is set
    // before each, so the first null lookup breaks out with id still naming that view.
    missingId: {
      id = R.id.current_floor;
      TextView currentFloor = rootView.findViewById(id);
      if (currentFloor == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = rootView.findViewById(id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = rootView.findViewById(id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.system;
      TextView system = rootView.findViewById(id);
      if (system == null) {
        break missingId;
      }

      id = R.id.user_floor;
      TextView userFloor = rootView.findViewById(id);
      if (userFloor == null) {
        break missingId;
      }

      return new GalnovioMapDebugViewBinding((LinearLayout) rootView, currentFloor, latitude,
          longitude, system, userFloor);
    }
    // getResourceName turns the failing ID into its resource name for the message; for example a
    // layout without user_floor reports that name after the four earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
