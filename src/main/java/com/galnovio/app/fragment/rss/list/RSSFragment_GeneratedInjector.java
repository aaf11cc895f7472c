/*
 * Declares the single method through which an RSSFragment receives its dependencies.
 */
package com.galnovio.app.fragment.rss.list;

public interface RSSFragment_GeneratedInjector {
  void injectRSSFragment(RSSFragment rSSFragment);
}
