/*
 * Content-type function for the favorites list; it returns null for every item, so all rows share
 * one type.
 */
package app.ui.main;

import kotlin.jvm.functions.Function1;

public final class NoOpSessionMapper implements Function1 {
    public static final NoOpSessionMapper INSTANCE = new NoOpSessionMapper();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
