/*
 * Abstract key-value holder in which subclasses decide how get answers. Equality, hashing and text
 * form all come from the shared extras map.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CreationExtras {
    public static final Companion companion = new Companion(null);
    /**
     * Insertion-ordered, so toString lists extras in the order they were added.
     */
    public final Map extras = new LinkedHashMap();

    public static final class Empty extends CreationExtras {
        public static final Empty empty = new Empty();

        @Override
        public Object get(Key key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }

    public interface Key {
    }

    public final Map getExtras() {
        return this.extras;
    }

    public abstract Object get(Key key);

    public int hashCode() {
        return getExtras().hashCode();
    }

    public String toString() {
        return "CreationExtras(extras=" + getExtras() + ')';
    }

    /**
     * Any two instances with equal maps are equal, even across subclasses: Empty and a
     * MutableCreationExtras with no entries compare equal.
     */
    public boolean equals(Object o) {
        return o instanceof CreationExtras && Intrinsics.areEqual(getExtras(), ((CreationExtras) o).getExtras());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
