package F;

/** BoxKt under its mixed name, with R8's member names (j_2). */
public final class BoxKt extends j_2 {
    private BoxKt() {
    }
}
