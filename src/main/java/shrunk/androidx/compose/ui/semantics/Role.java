package shrunk.androidx.compose.ui.semantics;

/** androidx.compose.ui.semantics.Role with R8's member names (d1.h_2): Companion names the roles. */
public final class Role {
    public static final d1.h_2.a_2 Companion = d1.h_2.b;

    private Role() {
    }
}
