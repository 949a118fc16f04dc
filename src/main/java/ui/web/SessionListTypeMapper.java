package ui.web;

import e5.l_2;

import java.util.List;

/**
 * Maps a list index to typeFn applied to the session at that index.
 */
public final class SessionListTypeMapper implements l_2 {
    public final l_2 typeFn;
    public final List items;

    public SessionListTypeMapper(l_2 typeFn, List items) {
        this.typeFn = typeFn;
        this.items = items;
    }

    /**
     * index must be within items. List.get throws IndexOutOfBoundsException otherwise.
     */
    public final Object typeOf(int index) {
        return this.typeFn.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return typeOf(((Number) index).intValue());
    }
}
