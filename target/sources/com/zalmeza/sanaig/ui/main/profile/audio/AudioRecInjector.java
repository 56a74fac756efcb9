package com.zalmeza.sanaig.ui.main.profile.audio;

/**
 * Implemented by the generated component. AudioRecContextListener casts the activity's component
 * to this type.
 */
public interface AudioRecInjector {
  void injectAudioRecActivity();
}
