package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 AppBarKt under its shrunk name. */
public final class e_2 {
    private static final MethodHandle TOP_APP_BAR = Shrunk.find(AppBarKt.class, "TopAppBar-GHTll3U", Function2.class);

    private e_2() {
    }

    /** TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior). */
    public static void e(Function2 title, Object modifier, Function2 navigationIcon, Function3 actions, float expandedHeight,
            WindowInsets windowInsets, TopAppBarColors colors, TopAppBarScrollBehavior scrollBehavior, Object composer,
            int changed, int defaults) {
        Shrunk.call(TOP_APP_BAR, i0.JavaContent.content(title), Shrunk.modifier(modifier), i0.JavaContent.content(navigationIcon),
                i0.JavaContent.content(actions), expandedHeight, windowInsets, colors, scrollBehavior, (Composer) composer, changed,
                defaults);
    }
}
