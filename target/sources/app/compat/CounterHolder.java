package app.compat;

public final class CounterHolder {
    /**
     * A mutable int box that callees or lambdas can change.
     */
    public int value;
}
