package shrunk.androidx.compose.foundation;

/** androidx.compose.foundation.ClickableKt with R8's member names: androidx.compose.foundation.b_2. */
public final class ClickableKt extends androidx.compose.foundation.b_2 {
    private ClickableKt() {
    }
}
