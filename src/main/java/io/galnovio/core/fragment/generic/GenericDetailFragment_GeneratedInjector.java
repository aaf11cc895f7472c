package io.galnovio.core.fragment.generic;

/**
 * Generated injector hook for {@link GenericDetailFragment}.
 */
public interface GenericDetailFragment_GeneratedInjector {

  /**
   * Sets database and analytics fields of the given fragment.
   */
  void injectGenericDetailFragment(GenericDetailFragment genericDetailFragment);
}
