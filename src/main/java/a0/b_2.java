package a0;

import androidx.compose.material.icons.Icons;

/**
 * material.icons.Icons under its shrunk name: {@link #a} is the Icons object, whose a() is Icons.Default; the nested
 * b_3 holds Icons.Outlined.
 */
public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    /** Icons.Default. */
    public Icons.Filled a() {
        return Icons.Filled.INSTANCE;
    }

    /** Icons.Outlined. */
    public static final class b_3 {
        public static final Icons.Outlined a = Icons.Outlined.INSTANCE;

        private b_3() {
        }
    }
}
