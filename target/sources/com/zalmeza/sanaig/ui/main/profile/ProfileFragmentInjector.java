package com.zalmeza.sanaig.ui.main.profile;

/**
 * Implemented by the generated component. Hilt_ProfileFragment casts its component to this type in
 * onAttach.
 */
public interface ProfileFragmentInjector {
  void injectProfileFragment();
}
