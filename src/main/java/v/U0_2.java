package v;

import androidx.compose.animation.core.TweenSpec;

/** TweenSpec under its shrunk name. */
public final class U0_2 implements i0.Wrapped {
    public final TweenSpec real;

    public U0_2(TweenSpec real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }
}
