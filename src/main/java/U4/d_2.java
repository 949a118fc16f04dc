package U4;

/** kotlin.coroutines.Continuation under its shrunk name. */
public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
