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
}
