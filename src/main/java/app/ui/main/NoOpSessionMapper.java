package app.ui.main;

import e5.l_2;

/**
 * Returns null for every item, so all favorites share one lazy content type.
 */
public final class NoOpSessionMapper implements l_2 {
    public static final NoOpSessionMapper INSTANCE = new NoOpSessionMapper();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
