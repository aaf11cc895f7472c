package io.galnovio.core.splashscreen;

/**
 * Contract for injecting fields into a SplashScreenActivity instance.
 */
public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
