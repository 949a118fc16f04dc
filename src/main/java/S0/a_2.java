package S0;

/** Compose UI's InlineClassHelperKt under its shrunk name. */
public final class a_2 {
    private a_2() {
    }

    public static void b(String message) {
        androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException(message);
    }
}
