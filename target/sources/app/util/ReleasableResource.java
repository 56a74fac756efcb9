package app.util;

public abstract class ReleasableResource {
    public static final class ReleasableGuard extends ReleasableResource {

        /**
         * Volatile, so a release on one thread is seen by checks on others.
         */
        public volatile boolean released;

        public final void checkNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
