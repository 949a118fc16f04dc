package F;

/** BoxKt under its mixed name, with R8's member names (j_2). */
public final class BoxKt extends j_2 {
    private BoxKt() {
    }

    /** maybeCachedBoxMeasurePolicy, under its real name. */
    public static T0.A_2 maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment alignment, boolean propagateMinConstraints) {
        return i(alignment, propagateMinConstraints);
    }
}
