/*
 * Wraps a Locale for the locale API. Equality, hashing and the string form all use its language
 * tag from LanguageTags.toTag, so two items built from different Locale objects with the same tag
 * are equal. A second constructor parses a tag through the shared resolver, and the companion's
 * getCurrent returns the first item of that resolver's current snapshot.
 */
package locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleItem {

    public static final Companion Companion = new Companion(null);
    public final Locale locale;

    public LocaleItem(Locale locale) {
        this.locale = locale;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public final String getLanguageTag() {
        return LanguageTags.toTag(locale);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof LocaleItem)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        // Compares tags, not Locale objects, which keeps equals consistent with hashCode.
        return Intrinsics.areEqual(getLanguageTag(), ((LocaleItem) other).getLanguageTag());
    }

    @Override
    public int hashCode() {
        return getLanguageTag().hashCode();
    }

    @Override
    public String toString() {
        return getLanguageTag();
    }

    /**
     * Parsing is delegated to whichever resolver LocaleResolverHolder holds.
     */
    public LocaleItem(String languageTag) {
        this(LocaleResolverHolder.getResolver().parseLocale(languageTag));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LocaleItem getCurrent() {
            return LocaleResolverHolder.getResolver().getLocales().get(0);
        }

        public Companion() {
        }
    }
}
