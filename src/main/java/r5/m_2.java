package r5;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** kotlinx.coroutines.CancellableContinuationImpl under its shrunk name, with its members under theirs. */
public final class m_2<T> extends CancellableContinuationImpl<T> implements k_2<T> {
    public m_2(Continuation<? super T> delegate, int resumeMode) {
        super(delegate, resumeMode);
    }

    /** initCancellability. */
    public void F() {
        initCancellability();
    }

    /** invokeOnCancellation. */
    public void o(e5.l_2<? super Throwable, ?> handler) {
        invokeOnCancellation(cause -> {
            handler.invoke(cause);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** getResult. */
    public Object y() {
        return getResult();
    }

    /** isActive. */
    @Override
    public boolean b() {
        return isActive();
    }
}
