/*
 * Maps every user to a null content type, so all user rows share one type.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

public final class UserListContentType implements Function1 {
    public static final UserListContentType instance = new UserListContentType();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
