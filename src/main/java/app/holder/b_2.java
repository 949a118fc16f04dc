package app.holder;

import androidx.compose.material.icons.Icons;

/**
 * Icons under its shrunk name: {@code a.a()} is Icons.Default, {@code a_2.a} the Filled set and {@code b_3.a} the
 * Outlined set. app/holder/Holder.java mirrors the same object.
 */
public class b_2 {
    public static final Default a = new Default();

    protected b_2() {
    }

    public static final class Default {
        private Default() {
        }

        public Icons.Filled a() {
            return Icons.INSTANCE.getDefault();
        }
    }

    /** Icons.Filled; {@code a} is the set, which the shrunk icon getters take. */
    public static final class a_2 {
        public static final a_2 a = new a_2();

        private a_2() {
        }
    }

    public static final class b_3 {
        public static final Icons.Outlined a = Icons.Outlined.INSTANCE;

        private b_3() {
        }
    }
}
