/*
 * Maps a lazy list index to a content type by applying mapper to the favorite at that position.
 */
package app.ui.main;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SessionTypeProvider implements Function1 {
    public final Function1 mapper;
    public final List favorites;

    public SessionTypeProvider(Function1 mapper, List favorites) {
        this.mapper = mapper;
        this.favorites = favorites;
    }

    /**
     * With NoOpSessionMapper as the mapper, the result is null for every index.
     */
    public final Object typeAt(int index) {
        return mapper.invoke(favorites.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return typeAt(((Number) index).intValue());
    }
}
