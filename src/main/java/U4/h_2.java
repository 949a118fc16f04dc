package U4;

import kotlin.coroutines.EmptyCoroutineContext;

/** EmptyCoroutineContext under its shrunk name. */
public final class h_2 {
    public static final EmptyCoroutineContext a = EmptyCoroutineContext.INSTANCE;

    private h_2() {
    }
}
