/*
 * Declares the single method through which a LegalMentionActivity receives its dependencies.
 */
package com.galnovio.app.cgu;

public interface LegalMentionActivity_GeneratedInjector {
  void injectLegalMentionActivity(LegalMentionActivity legalMentionActivity);
}
