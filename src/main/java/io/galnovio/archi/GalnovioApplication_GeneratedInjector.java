/*
 * Declares the method that injects dependencies into a GalnovioApplication instance.
 */
package io.galnovio.archi;

public interface GalnovioApplication_GeneratedInjector {
  void injectGalnovioApplication(GalnovioApplication galnovioApplication);
}
