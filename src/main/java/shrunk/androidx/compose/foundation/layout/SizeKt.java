package shrunk.androidx.compose.foundation.layout;

/** androidx.compose.foundation.layout.SizeKt with R8's member names (its twin f_2); callers import this one. */
public final class SizeKt extends androidx.compose.foundation.layout.f_2 {
    private SizeKt() {
    }
}
