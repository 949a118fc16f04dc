package P4;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt (its ___CollectionsKt part) under its shrunk name. */
public final class z_2 {
    private z_2() {
    }

    /** take. */
    public static <T> List<T> A0(Iterable<T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    /** drop. */
    public static <T> List<T> Y(Iterable<T> items, int n) {
        return CollectionsKt.drop(items, n);
    }

    /** joinToString(separator) with the other parameters' defaults. */
    public static <T> String k0(Iterable<T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform,
            int mask, Object marker) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
