package com.zalmeza.sanaig.ui.newuser

/**
 * Ignores its Int argument, for callers that need no result value.
 */
public object NoOpIntAction : Function1<Int, Unit> {
    public override fun invoke(value: Int) {
    }
}
