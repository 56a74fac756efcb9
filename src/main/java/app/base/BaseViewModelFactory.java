package app.base;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import app.supplier.ComponentSupplier;

/**
 * Ties the view-model factory contract to ComponentSupplier for one concrete subclass.
 */
public abstract class BaseViewModelFactory implements HiltViewModelFactory.OooO0O0_2, ComponentSupplier {
}
