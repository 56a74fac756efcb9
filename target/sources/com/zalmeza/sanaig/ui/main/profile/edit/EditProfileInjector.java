package com.zalmeza.sanaig.ui.main.profile.edit;

/**
 * Implemented by the generated component. EditProfileContextListener casts the activity's
 * component to this type.
 */
public interface EditProfileInjector {
  void injectEditProfileActivity();
}
