/*
 * Turns an index into a content type: typeOf fetches the user at that index and passes it to
 * typeFn. An index outside the list throws from List.get.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class UserListTypeMapper implements Function1 {
    public final Function1 typeFn;
    public final List items;

    public UserListTypeMapper(Function1 typeFn, List items) {
        this.typeFn = typeFn;
        this.items = items;
    }

    public final Object typeOf(int index) {
        return this.typeFn.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return typeOf(((Number) index).intValue());
    }
}
