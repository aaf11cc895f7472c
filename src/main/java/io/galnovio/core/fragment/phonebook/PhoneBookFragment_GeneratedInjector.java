/*
 * Declares the hook through which a PhoneBookFragment receives its injected dependencies.
 */
package io.galnovio.core.fragment.phonebook;

public interface PhoneBookFragment_GeneratedInjector {
  void injectPhoneBookFragment(PhoneBookFragment phoneBookFragment);
}
