package shrunk.androidx.compose.foundation;

/** androidx.compose.foundation.BackgroundKt with R8's member names (those of its twin a_2). */
public final class BackgroundKt extends androidx.compose.foundation.a_2 {
    private BackgroundKt() {
    }
}
