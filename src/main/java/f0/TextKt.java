package f0;

/** material3 TextKt under its mixed name, with R8's member names (B0_2). */
public final class TextKt extends B0_2 {
    private TextKt() {
    }
}
