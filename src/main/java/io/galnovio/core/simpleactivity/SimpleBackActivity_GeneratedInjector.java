package io.galnovio.core.simpleactivity;

/**
 * Contract for injecting fields into a SimpleBackActivity instance.
 */
public interface SimpleBackActivity_GeneratedInjector {
  void injectSimpleBackActivity(SimpleBackActivity simpleBackActivity);
}
