package U4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** kotlin.coroutines.Continuation under its shrunk name; of(cont) hands a Kotlin continuation to code typed with it. */
public interface d_2<T> extends Continuation<T> {
    static <T> d_2<T> of(Continuation<T> real) {
        return new Of<>(real);
    }

    /** A Kotlin continuation under this name; V4.b_2.c intercepts the real one. */
    final class Of<T> implements d_2<T> {
        public final Continuation<T> real;

        Of(Continuation<T> real) {
            this.real = real;
        }

        @Override
        public CoroutineContext getContext() {
            return this.real.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            this.real.resumeWith(result);
        }
    }
}
