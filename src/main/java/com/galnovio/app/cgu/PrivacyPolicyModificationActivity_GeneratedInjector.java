/*
 * Declares the single method through which a PrivacyPolicyModificationActivity receives its
 * dependencies.
 */
package com.galnovio.app.cgu;

public interface PrivacyPolicyModificationActivity_GeneratedInjector {
  void injectPrivacyPolicyModificationActivity(PrivacyPolicyModificationActivity privacyPolicyModificationActivity);
}
