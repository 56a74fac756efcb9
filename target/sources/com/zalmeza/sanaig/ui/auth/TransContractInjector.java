package com.zalmeza.sanaig.ui.auth;

/**
 * The component is cast to this type, so it must implement it.
 */
public interface TransContractInjector {
  void inject();
}
