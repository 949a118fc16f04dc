/*
 * Abstracts locale lookup: it supplies the current locale list as a snapshot and parses a language
 * tag into a Locale.
 */
package locale;

import java.util.Locale;

public interface LocaleResolver {

    LocaleSnapshot getLocales();

    Locale parseLocale(String tag);
}
