package V4;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** kotlin.coroutines.intrinsics.IntrinsicsKt (COROUTINE_SUSPENDED) under its shrunk name. */
public final class c_2 {
    private c_2() {
    }

    /** COROUTINE_SUSPENDED. */
    public static Object f() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
