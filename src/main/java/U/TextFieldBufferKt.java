package U;

import androidx.compose.foundation.text.input.TextFieldBuffer;

/** foundation TextFieldBufferKt under its mixed name, with R8's member names. */
public final class TextFieldBufferKt {
    private TextFieldBufferKt() {
    }

    /** placeCursorAtEnd. */
    public static void c(TextFieldBuffer buffer) {
        androidx.compose.foundation.text.input.TextFieldBufferKt.placeCursorAtEnd(buffer);
    }
}
