package F;

/** RowScopeInstance under its shrunk name. */
public final class y0_2 extends x0_2 {
    public static final y0_2 a = new y0_2();

    private y0_2() {
        super(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE);
    }
}
