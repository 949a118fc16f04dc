package shrunk.androidx.compose.foundation.shape;

/** androidx.compose.foundation.shape.RoundedCornerShapeKt with R8's member names: K.g_2. */
public final class RoundedCornerShapeKt extends K.g_2 {
    private RoundedCornerShapeKt() {
    }
}
