package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.IconKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import runtime.Interop;
import java.lang.invoke.MethodHandle;

/** material3 IconKt's Icon(ImageVector, ...), whose JVM name Java can't write (Icon-ww6aTOc); this hands on to it. */
public final class IconViews {
    private static final MethodHandle ICON = Interop.find(IconKt.class, "Icon-ww6aTOc", ImageVector.class);

    private IconViews() {
    }

    /** Icon(ImageVector, contentDescription, modifier, tint). */
    public static void Icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        // tint is a packed Color long; defaults bit value 8 leaves the tint to the callee.
        Interop.call(ICON, imageVector, contentDescription, Interop.modifier(modifier), tint, composer, changed,
                defaults);
    }
}
