package material;

/** material3 IconKt's Icon(ImageVector, ...) under the name the readable Java gives it. */
public final class IconViews {
    private IconViews() {
    }

    public static void icon(Object imageVector, String contentDescription, Object modifier, long tint, Object composer,
            int changed, int defaults) {
        f0.E_2.b(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
