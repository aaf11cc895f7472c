/*
 * Forwards lifecycle events to an AudioPlayerLifecycleObserver: ON_START calls its start and
 * ON_STOP calls its stop. Every other event, and any ON_ANY pass, is ignored.
 */
package io.galnovio.pluginweb.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AudioPlayerLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final AudioPlayerLifecycleObserver mReceiver;

  AudioPlayerLifecycleObserver_LifecycleAdapter(AudioPlayerLifecycleObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With no logger the call always runs; with one, it runs only when approveCall agrees for
      // this method name.
      if (!hasLogger || logger.approveCall("start", 1)) {
        mReceiver.start();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("stop", 1)) {
        mReceiver.stop();
      }
      return;
    }
  }
}
