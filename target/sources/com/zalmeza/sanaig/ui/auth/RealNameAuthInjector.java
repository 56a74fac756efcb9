package com.zalmeza.sanaig.ui.auth;

/**
 * The component is cast to this type, so it must implement it.
 */
public interface RealNameAuthInjector {
  void inject();
}
