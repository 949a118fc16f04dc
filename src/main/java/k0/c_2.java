package k0;

import androidx.compose.runtime.collection.MutableVector;

/** MutableVector under its shrunk name; c is add. */
public final class c_2 implements i0.Wrapped {
    public final MutableVector real;

    public c_2(Object[] content, int size) {
        real = new MutableVector(content, size);
    }

    @Override
    public Object unwrap() {
        return real;
    }

    public boolean c(Object element) {
        return real.add(element);
    }
}
