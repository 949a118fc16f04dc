package locale;

/**
 * Resolver holder exposed to Locale wrapper APIs.
 */
public abstract class LocaleResolverHolder {

    /**
     * Created once when the class is first loaded and shared by all callers.
     */
    public static final LocaleResolver resolver = LocaleResolverFactory.create();

    public static final LocaleResolver getResolver() {
        return resolver;
    }
}
