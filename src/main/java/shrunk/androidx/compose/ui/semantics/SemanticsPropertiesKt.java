package shrunk.androidx.compose.ui.semantics;

/** androidx.compose.ui.semantics.SemanticsPropertiesKt with R8's member names: semantics.region.A_2. */
public final class SemanticsPropertiesKt extends semantics.region.A_2 {
    private SemanticsPropertiesKt() {
    }
}
