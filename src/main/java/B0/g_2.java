package B0;

import androidx.compose.ui.geometry.Rect;

/** geometry Rect under its shrunk name. */
public final class g_2 implements i0.Wrapped {
    public final Rect real;

    public g_2(Rect real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }
}
