package V4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** kotlin.coroutines.intrinsics.IntrinsicsKt (intercepted) under its shrunk name. */
public final class b_2 {
    private b_2() {
    }

    /** intercepted: the continuation that resumes through its dispatcher. */
    public static <T> Continuation<T> c(Continuation<T> completion) {
        Continuation<T> real = completion instanceof U4.d_2.Of ? ((U4.d_2.Of<T>) completion).real : completion;
        return IntrinsicsKt.intercepted(real);
    }
}
