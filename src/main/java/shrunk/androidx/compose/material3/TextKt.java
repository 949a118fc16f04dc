package shrunk.androidx.compose.material3;

/** androidx.compose.material3.TextKt with R8's member names: f0.B0_2. */
public final class TextKt extends f0.B0_2 {
    private TextKt() {
    }
}
