/*
 * Declares the hook through which a NewsDetailFragment receives its injected dependencies.
 */
package io.galnovio.core.fragment.news.detail;

public interface NewsDetailFragment_GeneratedInjector {
  void injectNewsDetailFragment(NewsDetailFragment newsDetailFragment);
}
