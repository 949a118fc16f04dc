package V4;

/** kotlin.coroutines.intrinsics.IntrinsicsKt under its shrunk name. */
public final class c_2 {
    private c_2() {
    }

    /** COROUTINE_SUSPENDED. */
    public static Object f() {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
