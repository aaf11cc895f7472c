/*
 * Declares the hook through which a NewsFragment receives its injected dependencies.
 */
package io.galnovio.core.fragment.news.list;

public interface NewsFragment_GeneratedInjector {
  void injectNewsFragment(NewsFragment newsFragment);
}
