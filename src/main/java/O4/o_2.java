package O4;

/** kotlin.Pair under its shrunk name: e is first, f is second. */
public final class o_2 {
    public final kotlin.Pair real;

    public o_2(kotlin.Pair real) {
        this.real = real;
    }

    public Object e() {
        return real.getFirst();
    }

    public Object f() {
        return real.getSecond();
    }
}
