/*
 * Declares the hook through which a NotificationCenterFragment receives its injected dependencies.
 */
package io.galnovio.core.fragment.notification;

public interface NotificationCenterFragment_GeneratedInjector {
  void injectNotificationCenterFragment(NotificationCenterFragment notificationCenterFragment);
}
