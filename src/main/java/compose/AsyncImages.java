package compose;

import coil.compose.EqualityDelegate;
import coil.compose.SingletonAsyncImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;

/** coil-compose's SingletonAsyncImageKt's AsyncImage, whose JVM name Java can't write (AsyncImage-gl8XCv8); this hands on to it. */
public final class AsyncImages {
    private static final MethodHandle ASYNC_IMAGE = Interop.find(SingletonAsyncImageKt.class, "AsyncImage-gl8XCv8", Object.class);

    private AsyncImages() {
    }

    /** AsyncImage(model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality, clipToBounds, modelEqualityDelegate). */
    public static void AsyncImage(Object model, String contentDescription, Modifier modifier, Function1 transform, Function1 onState,
            Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality,
            boolean clipToBounds, EqualityDelegate modelEqualityDelegate, Composer composer, int changed, int changed1,
            int defaults) {
        Interop.call(ASYNC_IMAGE, model, contentDescription, Interop.modifier(modifier), transform, onState, alignment,
                contentScale, alpha, colorFilter, filterQuality, clipToBounds, modelEqualityDelegate, composer,
                changed, changed1, defaults);
    }
}
