package f0;

/** material3 ProgressIndicatorKt under its mixed name, with R8's member names (Y_2). */
public final class ProgressIndicatorKt extends Y_2 {
    private ProgressIndicatorKt() {
    }
}
