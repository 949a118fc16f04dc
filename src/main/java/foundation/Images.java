package foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import runtime.Interop;
import java.lang.invoke.MethodHandle;

/** foundation ImageKt's Image(ImageBitmap, ...), whose JVM name Java can't write, with its changed flags and default mask. */
public final class Images {
    private static final MethodHandle IMAGE = Interop.find(ImageKt.class, "Image-5h-nEew", ImageBitmap.class);

    private Images() {
    }

    public static void Image(ImageBitmap bitmap, String contentDescription, Modifier modifier, Alignment alignment, ContentScale contentScale,
            float alpha, ColorFilter colorFilter, int filterQuality, Composer composer, int changed, int defaults) {
        Interop.call(IMAGE, bitmap, contentDescription, Interop.modifier(modifier), alignment, contentScale, alpha,
                colorFilter, filterQuality, composer, changed, defaults);
    }
}
