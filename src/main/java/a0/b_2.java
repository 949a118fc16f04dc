package a0;

/** Icons under its shrunk name, the same as app.holder.b_2 (whose copy of this name is a rename of this one). */
public final class b_2 extends app.holder.b_2 {
    private b_2() {
    }

    /** The Outlined set, declared here too: Kotlin does not find a nested class through a subclass. */
    public static final class b_3 {
        public static final androidx.compose.material.icons.Icons.Outlined a = app.holder.b_2.b_3.a;

        private b_3() {
        }
    }
}
