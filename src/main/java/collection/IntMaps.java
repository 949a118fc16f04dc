package collection;

/** androidx.collection's IntObjectMapKt under the name the readable Java gives it. */
public final class IntMaps {
    private IntMaps() {
    }

    /** mutableIntObjectMapOf. */
    public static MutableIntMap mutableIntMapOf() {
        return new MutableIntMap();
    }
}
