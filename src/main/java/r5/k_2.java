package r5;

/** kotlinx.coroutines.CancellableContinuation under its shrunk name. */
public interface k_2<T> extends U4.d_2<T> {
    /** isActive. */
    boolean b();
}
