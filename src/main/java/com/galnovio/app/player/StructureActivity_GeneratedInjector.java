/*
 * Declares the single method through which a StructureActivity receives its dependencies.
 */
package com.galnovio.app.player;

public interface StructureActivity_GeneratedInjector {
  void injectStructureActivity(StructureActivity structureActivity);
}
