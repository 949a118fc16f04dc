package a0;

/** Icons under its shrunk name, the same as app.holder.b_2 (whose copy of this name is a rename of this one). */
public final class b_2 extends app.holder.b_2 {
    private b_2() {
    }
}
