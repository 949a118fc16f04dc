/*
 * Turns an index into a LazyColumn key: keyOf fetches the item at that index from the captured
 * list and passes it to keyFn. An index outside the list throws from List.get.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SessionListKeyMapper implements Function1 {
    public final Function1 keyFn;
    public final List items;

    public SessionListKeyMapper(Function1 keyFn, List items) {
        this.keyFn = keyFn;
        this.items = items;
    }

    public final Object keyOf(int index) {
        return this.keyFn.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return keyOf(((Number) index).intValue());
    }
}
