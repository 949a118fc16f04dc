package font;

/** FontWeight under a made-up name; its Companion names the weights, the title one among them. */
public final class FontWeight implements i0.Wrapped {
    public static final Companion Companion = new Companion();

    private final androidx.compose.ui.text.font.FontWeight real;

    private FontWeight(androidx.compose.ui.text.font.FontWeight real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }

    public static final class Companion {
        private Companion() {
        }

        public FontWeight getNormal() {
            return new FontWeight(androidx.compose.ui.text.font.FontWeight.Companion.getNormal());
        }

        public FontWeight getBold() {
            return new FontWeight(androidx.compose.ui.text.font.FontWeight.Companion.getBold());
        }

        /** The weight of titles: SemiBold, as the app's Kotlin titles use. */
        public FontWeight getTitleWeight() {
            return new FontWeight(androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold());
        }
    }
}
