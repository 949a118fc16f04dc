/*
 * Implements LocaleResolver on Android. getLocales turns the system LocaleList into a
 * LocaleSnapshot of LocaleItem wrappers and reuses that snapshot while the system list object
 * stays the same. parseLocale turns a BCP 47 tag into a Locale and logs when the tag is not
 * well-formed. The cached list and snapshot are read and written only while holding lock.
 */
package locale;

import android.os.LocaleList;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.compose.ui.text.platform.SynchronizedObject;

public final class AndroidLocaleResolver implements LocaleResolver {

    public LocaleList localeList;
    public LocaleSnapshot cachedLocales;
    public final SynchronizedObject lock = new SynchronizedObject();

    AndroidLocaleResolver() {
    }

    @Override
    public LocaleSnapshot getLocales() {
        // The list is fetched outside the lock. The check below compares by reference, so a new
        // LocaleList object forces a rebuild even if its contents equal the old one.
        LocaleList systemLocales = LocaleList.getDefault();
        synchronized (lock) {
            LocaleSnapshot snapshot = cachedLocales;
            // Rebuild the snapshot only when the system locale list object has changed
            if (snapshot == null || systemLocales != localeList) {
                int size = systemLocales.size();
                List<LocaleItem> items = new ArrayList<>(size);
                // Order is kept, so index 0 stays the user's preferred locale, which
                // LocaleItem.Companion.getCurrent reads.
                for (int i = 0; i < size; i++) {
                    items.add(new LocaleItem(systemLocales.get(i)));
                }

                LocaleSnapshot updated = new LocaleSnapshot(items);
                localeList = systemLocales;
                cachedLocales = updated;
                return updated;
            }

            return snapshot;
        }
    }

    @Override
    public Locale parseLocale(String tag) {
        // forLanguageTag does not throw on bad input. A tag like en_US yields the undetermined
        // locale, which is logged and still returned.
        Locale locale = Locale.forLanguageTag(tag);
        if (Intrinsics.areEqual(locale.toLanguageTag(), "und")) {
            Log.e(
                    LocaleTag.getTag(),
                    "The language tag " + tag + " is not well-formed. Locale is resolved to Undetermined."
                            + " Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            );
        }
        return locale;
    }
}
