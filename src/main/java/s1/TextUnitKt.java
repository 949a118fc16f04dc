package s1;

/** TextUnitKt under its mixed name, with R8's member names (w_2). */
public final class TextUnitKt extends w_2 {
    private TextUnitKt() {
    }
}
