package shrunk.androidx.compose.ui.text.style;

/** androidx.compose.ui.text.style.TextOverflow with R8's member names (r1.v_2): Companion names the kinds. */
public final class TextOverflow {
    public static final r1.v_2.a_2 Companion = r1.v_2.a;

    private TextOverflow() {
    }
}
