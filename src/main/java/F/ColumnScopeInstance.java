package F;

/** ColumnScopeInstance under its mixed name; {@code a} is the scope, as in y_2. */
public final class ColumnScopeInstance extends x_2 {
    public static final ColumnScopeInstance a = new ColumnScopeInstance();

    private ColumnScopeInstance() {
        super(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE);
    }
}
