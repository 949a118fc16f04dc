package callbacks;

/**
 * Fires one entry of ExpiringCache, as Compose's ThrottledCallbacks fires each callback it holds. An entry is a
 * callback; an empty slot fires nothing.
 */
public final class EntryCallbacks {
    private EntryCallbacks() {
    }

    public static void dispatch(Object entry) {
        if (entry instanceof Runnable) {
            ((Runnable) entry).run();
        }
    }
}
