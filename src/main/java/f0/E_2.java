package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.IconKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** material3 IconKt under its shrunk name. */
public class E_2 {
    private static final MethodHandle ICON = Shrunk.find(IconKt.class, "Icon-ww6aTOc", ImageVector.class);

    protected E_2() {
    }

    /** Icon(ImageVector, contentDescription, modifier, tint). */
    public static void b(Object imageVector, String contentDescription, Object modifier, long tint, Object composer,
            int changed, int defaults) {
        Shrunk.call(ICON, Shrunk.real(imageVector), contentDescription, Shrunk.modifier(modifier), tint,
                (Composer) composer, changed, defaults);
    }
}
