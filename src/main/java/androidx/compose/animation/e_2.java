package androidx.compose.animation;

/** EnterTransition under R8's name in its real package. */
public final class e_2 implements i0.Wrapped {
    public final EnterTransition real;

    public e_2(EnterTransition real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }
}
