package text;

import androidx.compose.ui.text.font.FontWeight;

/** FontWeight.Companion under the name the readable Java gives it. */
public final class FontWeights {
    public static final FontWeights DEFAULTS = new FontWeights();

    private FontWeights() {
    }

    /** The weight of titles and main actions: SemiBold. */
    public FontWeight emphasized() {
        return FontWeight.Companion.getSemiBold();
    }
}
