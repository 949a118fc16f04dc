package O4;

/** kotlin.Unit under its shrunk name: the one value that Unit functions and lambdas give back. */
public final class G_2 {
    public static final G_2 a = new G_2();

    private G_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
