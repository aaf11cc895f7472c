/*
 * Binds the fragment_google_map layout, whose ConstraintLayout root holds an AppCompatImageView, a
 * MapView, a SearchBarView and an included spinner layout. Both inflate overloads inflate without
 * attaching and then call bind. Bind finds each id in order and wraps the spinner include in
 * SpinnerBinding. It throws a NullPointerException naming the first id it cannot find.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import io.galnovio.core.R;
import io.galnovio.core.fragment.map.search.SearchBarView;

public final class FragmentGoogleMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView locationButton;

  /**
   * The binding only holds the MapView; the owner of this binding has to forward the host's
   * lifecycle calls to it, as MapView requires.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final SearchBarView searchBarView;

  @NonNull
  public final SpinnerBinding spinner;

  private FragmentGoogleMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView locationButton, @NonNull MapView mapView,
      @NonNull SearchBarView searchBarView, @NonNull SpinnerBinding spinner) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.mapView = mapView;
    this.searchBarView = searchBarView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new root rather than the parent; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order: location_button, map_view, search_bar_view, then spinner. If
    // several are absent, only the first of these is reported.
    missingId: {
      id = R.id.location_button;
      AppCompatImageView locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.search_bar_view;
      SearchBarView searchBarView = rootView.findViewById(id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }
      // SpinnerBinding is built only after the include is found. The ConstraintLayout cast of the
      // root comes after every lookup, so a wrong root class surfaces as a ClassCastException, not
      // as a missing id.
      SpinnerBinding binding_spinner = SpinnerBinding.bind(spinner);

      return new FragmentGoogleMapBinding((ConstraintLayout) rootView, locationButton, mapView,
          searchBarView, binding_spinner);
    }
    // The numeric id is turned into its resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
