package io.galnovio.core.fragment.list;

/**
 * Generated injector hook for {@link ListFragment}.
 */
public interface ListFragment_GeneratedInjector {

  /**
   * Sets analytics and database fields of the given fragment.
   */
  void injectListFragment(ListFragment listFragment);
}
