package shrunk.androidx.compose.foundation.layout;

/** androidx.compose.foundation.layout.PaddingKt with R8's member names (its twin e_2); callers import this one. */
public final class PaddingKt extends androidx.compose.foundation.layout.e_2 {
    private PaddingKt() {
    }
}
