/*
 * Passes process lifecycle events to implicit_computational: only ON_START reaches onStart, and
 * calls with onAny set and all other events do nothing. When a MethodCallsLogger is given,
 * approveCall has to allow the call, which keeps onStart from running twice for one event.
 */
package org.cocos2dx.cpp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class implicit_computational_LifecycleAdapter implements GeneratedAdapter {
  final implicit_computational mReceiver;

  implicit_computational_LifecycleAdapter(implicit_computational receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }

    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
  }
}
