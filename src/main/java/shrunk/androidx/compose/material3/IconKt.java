package shrunk.androidx.compose.material3;

/** androidx.compose.material3.IconKt with R8's member names: f0.E_2. */
public final class IconKt extends f0.E_2 {
    private IconKt() {
    }
}
