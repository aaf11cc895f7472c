package io.galnovio.core.fragment.map;

/**
 * Generated injector hook for {@link GoogleMapFragment}.
 */
public interface GoogleMapFragment_GeneratedInjector {

  /**
   * Sets database, view model factory and analytics fields of the given fragment.
   */
  void injectGoogleMapFragment(GoogleMapFragment googleMapFragment);
}
