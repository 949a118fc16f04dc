package r2;

import androidx.tracing.Trace;

/** androidx.tracing.Trace under its shrunk name. */
public final class a_2 {
    private a_2() {
    }

    /** beginSection. */
    public static void a(String label) {
        Trace.beginSection(label);
    }

    /** endSection. */
    public static void b() {
        Trace.endSection();
    }

    /** isEnabled. */
    public static boolean d() {
        return Trace.isEnabled();
    }
}
