/*
 * Writable extras that start as a copy of another map or extras and then accept puts by key.
 */
package app.viewmodel;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        // Mask 1 has bit 0 set, so the null argument is replaced by Empty.empty and its map is
        // copied.
        this(null, 1, null);
    }

    public MutableCreationExtras(CreationExtras creationExtras) {
        this(creationExtras.getExtras());
        Intrinsics.checkNotNullParameter(creationExtras, "initialExtras");
    }

    public MutableCreationExtras(Map map) {
        super();
        Intrinsics.checkNotNullParameter(map, "initialExtras");
        // Entries are copied into this instance's own map, so later set calls leave the source map
        // unchanged.
        getExtras().putAll(map);
    }

    @Override
    public Object get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getExtras().get(key);
    }

    public final void set(Key key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // put replaces any value already stored under an equal key.
        getExtras().put(key, value);
    }

    // Bit 0 of the mask selects the empty extras as the default.
    public MutableCreationExtras(CreationExtras creationExtras, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? CreationExtras.Empty.empty : creationExtras);
    }
}
