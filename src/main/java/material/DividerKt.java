package material;

/** material3 DividerKt, whose HorizontalDivider Java can't call by its JVM name; this one hands on to it. */
public final class DividerKt {
    private DividerKt() {
    }

    public static void HorizontalDivider(Object modifier, float thickness, long color, Object composer, int changed,
            int defaults) {
        f0.w_2.a(modifier, thickness, color, composer, changed, defaults);
    }
}
