package material;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function2;

/** material3 SurfaceKt's Surface, whose JVM name Java can't write (Surface-T9BRK9s); this hands on to it. */
public final class Surfaces {
    /**
     * Resolved once, when the class loads. If Surface-T9BRK9s is absent, Interop.find throws and
     * class initialisation fails.
     */
    private static final MethodHandle SURFACE = Interop.find(SurfaceKt.class, "Surface-T9BRK9s", Modifier.class);

    private Surfaces() {
    }

    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
    public static void Surface(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation,
            float shadowElevation, BorderStroke border, Function2 content, Composer composer, int changed, int defaults) {
        // A null modifier becomes Modifier itself, and the Java content is passed on as a
        // composable lambda. changed and defaults go through untouched.
        Interop.call(SURFACE, Interop.modifier(modifier), shape, color, contentColor, tonalElevation, shadowElevation, border,
                runtime.JavaContent.content(content), composer, changed, defaults);
    }
}
