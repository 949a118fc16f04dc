package app.ui.main;

import e5.l_2;

import java.util.List;

/**
 * Maps a lazy list index to its content type by reading favorites at that index. The index must be
 * within the list's bounds.
 */
public final class SessionTypeProvider implements l_2 {
    public final l_2 mapper;
    public final List favorites;

    public SessionTypeProvider(l_2 mapper, List favorites) {
        this.mapper = mapper;
        this.favorites = favorites;
    }

    public final Object typeAt(int index) {
        return mapper.invoke(favorites.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return typeAt(((Number) index).intValue());
    }
}
