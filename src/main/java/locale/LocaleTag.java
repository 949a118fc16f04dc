package locale;

/**
 * Unified Locale tag constant for logs and diagnostics.
 */
public abstract class LocaleTag {

    public static final String TAG = "Locale";

    /**
     * Returns the shared log tag for locale diagnostics.
     */
    public static final String getTag() {
        return TAG;
    }
}
