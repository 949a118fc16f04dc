package g1;

import androidx.compose.ui.text.AnnotatedString;

/** AnnotatedString under its shrunk name; {@link b_2} is its Builder. */
public final class e_2 implements i0.Wrapped {
    public final AnnotatedString real;

    public e_2(AnnotatedString real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }

    /** AnnotatedString.Builder: g is append, l pushStyle, k pop, m toAnnotatedString. */
    public static final class b_2 {
        public final AnnotatedString.Builder real;

        /** Builder(capacity) with its default capacity (16) where the mask says so. */
        public b_2(int capacity, int mask, Object marker) {
            real = new AnnotatedString.Builder((mask & 1) != 0 ? 16 : capacity);
        }

        public void g(String text) {
            real.append(text);
        }

        public int l(J0_2 style) {
            return real.pushStyle(style.real);
        }

        public void k(int index) {
            real.pop(index);
        }

        public e_2 m() {
            return new e_2(real.toAnnotatedString());
        }
    }
}
