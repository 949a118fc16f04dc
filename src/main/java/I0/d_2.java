package I0;

import androidx.compose.ui.graphics.vector.ImageVector;

/** ImageVector under its shrunk name. */
public final class d_2 implements i0.Wrapped {
    public final ImageVector real;

    public d_2(ImageVector real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }
}
