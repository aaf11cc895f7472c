/*
 * Declares the hook through which a NewsTopicFragment receives its injected dependencies.
 */
package io.galnovio.core.fragment.news.list;

public interface NewsTopicFragment_GeneratedInjector {
  void injectNewsTopicFragment(NewsTopicFragment newsTopicFragment);
}
