package F;

/** ColumnScopeInstance under its shrunk name. */
public final class y_2 extends x_2 {
    public static final y_2 a = new y_2();

    private y_2() {
        super(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE);
    }
}
