/*
 * Percent-encodes a slash-separated path one segment at a time, so the separators survive while
 * other reserved characters are escaped. encodePath splits on '/', passes each piece through
 * encodePath$encodeSegment and joins the pieces with '/' again. Empty pieces from leading,
 * trailing or doubled slashes pass through unchanged.
 */
package app;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.URLEncoder;

public abstract class PathEncoder {
    public static final String encodePath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // A limit of -1 means joinToString never truncates, so the "..." marker is never used.
        return CollectionsKt.joinToString(StringsKt.split(path, new char[]{'/'}, false, 0), "/", "", "", -1, "...", segment -> encodePath$encodeSegment((String) segment));
    }

    // URL-encodes one path segment, using %20 for spaces
    public static final CharSequence encodePath$encodeSegment(String seg) {
        try {
            Intrinsics.checkNotNullParameter(seg, "seg");
            if (seg.length() != 0) {
                String encoded = URLEncoder.encode(seg, "UTF-8");
                Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
                // URLEncoder writes a space as '+' and a literal '+' as %2B, so any '+' left after
                // encoding came from a space. For example, "a b+c" becomes a+b%2Bc and then
                // a%20b%2Bc.
                seg = StringsKt.replace(encoded, "+", "%20", false);
            }
            return seg;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the caught throwable unchanged without declaring it, so the checked exception of
     * URLEncoder.encode needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
