package ui.web;

import e5.l_2;

/**
 * Item type function for the user list. It never depends on the item.
 */
public final class UserListContentType implements l_2 {
    public static final UserListContentType instance = new UserListContentType();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
