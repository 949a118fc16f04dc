/*
 * Maps every session to a null content type, so all session rows share one type.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

public final class SessionListContentType implements Function1 {
    public static final SessionListContentType instance = new SessionListContentType();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
