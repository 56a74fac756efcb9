package com.zalmeza.sanaig.ui.main.profile.presentation;

/**
 * Implemented by the generated component. ProfileActivityContextListener casts the activity's
 * component to this type.
 */
public interface ProfileActivityInjector {
  void injectProfileActivity();
}
