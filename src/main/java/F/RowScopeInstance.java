package F;

/** RowScopeInstance under its mixed name; {@code a} is the scope, as in y0_2. */
public final class RowScopeInstance extends x0_2 {
    public static final RowScopeInstance a = new RowScopeInstance();

    /** The scope, under its real name. */
    public static final RowScopeInstance INSTANCE = a;

    private RowScopeInstance() {
        super(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE);
    }
}
