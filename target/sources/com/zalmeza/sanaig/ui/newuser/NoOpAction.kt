package com.zalmeza.sanaig.ui.newuser

/**
 * A callback that does nothing, passed where no completion handling is needed.
 */
public object NoOpAction : Function0<Unit> {
    public override fun invoke() {
    }
}
