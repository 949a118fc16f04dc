package androidx.compose.foundation.layout;

/** BoxScopeInstance under R8's name in its real package. */
public final class b_2 extends F.o_2 {
    public static final b_2 a = new b_2();

    private b_2() {
        super(BoxScopeInstance.INSTANCE);
    }
}
