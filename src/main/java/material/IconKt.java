package material;

/** material3 IconKt, whose Icon Java can't call by its JVM name; this one hands on to it. */
public final class IconKt {
    private IconKt() {
    }

    public static void Icon(Object imageVector, String contentDescription, Object modifier, long tint, Object composer,
            int changed, int defaults) {
        f0.E_2.b(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
