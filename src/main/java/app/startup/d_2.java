package app.startup;

/** androidx.startup.StartupException under its shrunk name (the real class is final): a failed start-up. */
public final class d_2 extends RuntimeException {
    public d_2(Throwable cause) {
        super(cause);
    }
}
