/*
 * Declares a single void method that accepts an EnrollActivity for injection.
 */
package io.galnovio.core.login.enroll;

public interface EnrollActivity_GeneratedInjector {
  void injectEnrollActivity(EnrollActivity enrollActivity);
}
