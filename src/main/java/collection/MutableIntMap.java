package collection;

import androidx.collection.MutableIntObjectMap;

/**
 * androidx.collection.MutableIntObjectMap as ExpiringCache reads it: its slot metadata and values (the map's
 * arrays; nothing here adds entries, so they stay the map's) and get.
 */
public final class MutableIntMap {
    private final MutableIntObjectMap<Object> real = new MutableIntObjectMap<>();
    public final long[] metadata = real.metadata;
    public final Object[] values = real.values;

    public Object get(int key) {
        return real.get(key);
    }
}
