package material;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.ui.Modifier;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 ScaffoldKt's Scaffold, whose JVM name Java can't write (Scaffold-TvnljyQ); this hands on to it. */
public final class Scaffolds {
    private static final MethodHandle SCAFFOLD = Interop.find(ScaffoldKt.class, "Scaffold-TvnljyQ", Modifier.class);

    private Scaffolds() {
    }

    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, colours, insets, content). */
    public static void Scaffold(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost,
            Function2 floatingActionButton, int floatingActionButtonPosition, long containerColor, long contentColor,
            WindowInsets contentWindowInsets, Function3 content, Composer composer, int changed, int defaults) {
        // floatingActionButtonPosition is a FabPosition as its Int; the four slot lambdas and
        // content are wrapped, while contentWindowInsets goes as it is.
        Interop.call(SCAFFOLD, Interop.modifier(modifier), runtime.JavaContent.content(topBar), runtime.JavaContent.content(bottomBar),
                runtime.JavaContent.content(snackbarHost), runtime.JavaContent.content(floatingActionButton), floatingActionButtonPosition, containerColor,
                contentColor, contentWindowInsets, runtime.JavaContent.content(content), composer, changed, defaults);
    }
}
