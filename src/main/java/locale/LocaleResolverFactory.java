package locale;

/** Compose's createPlatformLocaleDelegate for this copy: the resolver that reads Android's locale list. */
public final class LocaleResolverFactory {
    private LocaleResolverFactory() {
    }

    public static LocaleResolver create() {
        // Each call builds a new resolver; nothing is cached here.
        return new AndroidLocaleResolver();
    }
}
