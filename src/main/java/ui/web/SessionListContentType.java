package ui.web;

import e5.l_2;

/**
 * Item type function for the session list. It never depends on the item.
 */
public final class SessionListContentType implements l_2 {
    public static final SessionListContentType instance = new SessionListContentType();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
