package locale;

import java.util.Locale;

/** The IETF BCP 47 tag of a locale, as Compose's Locale gives it. */
public final class LanguageTags {
    private LanguageTags() {
    }

    public static String toTag(Locale locale) {
        // toLanguageTag gives a BCP 47 tag; the root locale gives "und".
        return locale.toLanguageTag();
    }
}
