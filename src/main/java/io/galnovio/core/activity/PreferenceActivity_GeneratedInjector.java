/*
 * Declares how the injectable fields of a PreferenceActivity are filled.
 */
package io.galnovio.core.activity;

public interface PreferenceActivity_GeneratedInjector {
  void injectPreferenceActivity(PreferenceActivity preferenceActivity);
}
