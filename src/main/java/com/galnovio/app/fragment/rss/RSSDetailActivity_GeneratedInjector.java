/*
 * Declares the single method through which an RSSDetailActivity receives its dependencies.
 */
package com.galnovio.app.fragment.rss;

public interface RSSDetailActivity_GeneratedInjector {
  void injectRSSDetailActivity(RSSDetailActivity rSSDetailActivity);
}
