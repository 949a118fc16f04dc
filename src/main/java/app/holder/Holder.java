package app.holder;

/**
 * Holds one shared Sentinel; the static block creates INSTANCE first and then copies
 * Sentinel.INSTANCE into sentinel.
 */
public final class Holder {
    public static final Holder INSTANCE;
    public static final Sentinel sentinel;

    public final Sentinel getSentinel() {
        // Reads the static field through this, so every Holder returns the same Sentinel.
        return this.sentinel;
    }

    public static final class Placeholder {
        public static final Placeholder INSTANCE;

        static {
            INSTANCE = new Placeholder();
        }
    }

    public static final class Sentinel {
        public static final Sentinel INSTANCE;

        static {
            INSTANCE = new Sentinel();
        }
    }

    static {
        INSTANCE = new Holder();
        sentinel = Sentinel.INSTANCE;
    }
}
