package q0;

/** androidx.compose.runtime.internal.ComposableLambdaKt under its mixed name, with R8's member names (g_2). */
public final class ComposableLambdaKt extends g_2 {
    private ComposableLambdaKt() {
    }
}
