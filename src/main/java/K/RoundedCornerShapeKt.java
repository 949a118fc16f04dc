package K;

/** RoundedCornerShapeKt under its mixed name, with R8's member names (g_2). */
public final class RoundedCornerShapeKt extends g_2 {
    private RoundedCornerShapeKt() {
    }
}
