package io.galnovio.core.central;

/**
 * Contract for injecting fields into a GalnovioCentralActivity instance.
 */
public interface GalnovioCentralActivity_GeneratedInjector {
  void injectGalnovioCentralActivity(GalnovioCentralActivity galnovioCentralActivity);
}
