package F;

/** RowScopeInstance under its mixed name; {@code a} is the scope, as in y0_2. */
public final class RowScopeInstance extends x0_2 {
    public static final RowScopeInstance a = new RowScopeInstance();

    private RowScopeInstance() {
        super(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE);
    }
}
