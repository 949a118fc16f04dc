package shrunk.androidx.compose.foundation.layout;

/** androidx.compose.foundation.layout.RowScope with R8's member names: b is weight (F.x0_2). */
public final class RowScope extends F.x0_2 {
    private RowScope() {
        super(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE);
    }
}
