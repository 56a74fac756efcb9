package app.listener;

public final class CompositeLogListener implements LogListener {
    public final LogListener[] listeners;

    public CompositeLogListener(LogListener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void log(int level, String tag, String message) {
        // Forwards to each listener in array order; one that throws stops the rest.
        for (LogListener listener : listeners) {
            listener.log(level, tag, message);
        }
    }
}
