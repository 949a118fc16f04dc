package locale;

import java.util.List;

/**
 * androidx.compose.ui.text.intl.LocaleList for this copy's LocaleItem: the system locales, in preference order.
 */
public final class LocaleSnapshot {
    public final List<LocaleItem> localeList;

    public LocaleSnapshot(List<LocaleItem> localeList) {
        this.localeList = localeList;
    }

    public LocaleItem get(int index) {
        // Index 0 is the most preferred locale; an index outside the list throws.
        return localeList.get(index);
    }
}
