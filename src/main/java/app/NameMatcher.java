/*
 * Decides whether a display name matches a search query. It first tries a case-insensitive
 * substring test. For names containing Chinese characters, it also matches against the name's
 * pinyin spelling and against the initials of those syllables. The pinyin library converts one
 * character at a time, and both derived strings are rebuilt on every call.
 */
package app;

import com.github.promeg.pinyinhelper.Pinyin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class NameMatcher {
    public static final NameMatcher INSTANCE = new NameMatcher();

    private NameMatcher() {
    }

    // True if the text contains a character in the CJK unified ideographs range U+4E00..U+9FFF
    public final boolean containsHan(String name) {
        boolean found = false;
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if ('\u4e00' <= ch && ch < '\ua000') {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * An empty query matches every name.
     */
    public final boolean matchesQuery(String name, String query) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(query, "query");
        if (query.length() == 0) {
            return true;
        }
        Locale locale = Locale.ROOT;
        String lowerQuery = query.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerQuery, "toLowerCase(...)");
        String lowerName = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
        if (StringsKt.contains(lowerName, lowerQuery, false)) {
            return true;
        }
        // Names with no character in the range containsHan checks stop here, once the plain
        // substring test has failed.
        if (!this.containsHan(name)) {
            return false;
        }
        // Match against the full pinyin spelling and against the initials
        StringBuilder fullPinyin = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char ch = name.charAt(i);
            // Trace: a two-character name with syllables zhang and san builds fullPinyin
            // "zhangsan" and initials "zs", so the queries "zhang", "ngsa" and "zs" all match.
            if (Pinyin.isChinese(ch)) {
                String pinyin = Pinyin.toPinyin(ch);
                Intrinsics.checkNotNullExpressionValue(pinyin, "toPinyin(...)");
                String lowerPinyin = pinyin.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerPinyin, "toLowerCase(...)");
                fullPinyin.append(lowerPinyin);
                if (lowerPinyin.length() > 0) {
                    initials.append(lowerPinyin.charAt(0));
                }
            } else {
                // Other characters are lowercased into both strings. Whitespace is the exception:
                // it stays in fullPinyin but is left out of initials, so a query like "zs" can
                // span a space between names.
                char lowerChar = Character.toLowerCase(ch);
                fullPinyin.append(lowerChar);
                if (!CharsKt.isWhitespace(ch)) {
                    initials.append(lowerChar);
                }
            }
        }

        if (StringsKt.contains(fullPinyin, lowerQuery, false)) {
            return true;
        }
        if (StringsKt.contains(initials, lowerQuery, false)) {
            return true;
        }
        return false;
    }
}
