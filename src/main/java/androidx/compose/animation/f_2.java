package androidx.compose.animation;

/** ExitTransition under R8's name in its real package. */
public final class f_2 implements i0.Wrapped {
    public final ExitTransition real;

    public f_2(ExitTransition real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }
}
