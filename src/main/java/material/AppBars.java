package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * material3 AppBarKt's TopAppBar and TopAppBarDefaults' topAppBarColors, whose JVM names Java can't write
 * (TopAppBar-GHTll3U, topAppBarColors-zjMxDiM); these hand on to them.
 */
public final class AppBars {
    /**
     * The hash follows TopAppBar's parameter types; Function2 is the title's type, its first
     * parameter.
     */
    private static final MethodHandle TOP_APP_BAR = Interop.find(AppBarKt.class, "TopAppBar-GHTll3U", Function2.class);

    /**
     * A member of TopAppBarDefaults; the call below passes that receiver ahead of the colours,
     * whose first is a packed long.
     */
    private static final MethodHandle COLORS = Interop.find(TopAppBarDefaults.class, "topAppBarColors-zjMxDiM", long.class);

    private AppBars() {
    }

    /** TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior). */
    public static void TopAppBar(Function2 title, Modifier modifier, Function2 navigationIcon, Function3 actions, float expandedHeight,
            WindowInsets windowInsets, TopAppBarColors colors, TopAppBarScrollBehavior scrollBehavior, Composer composer,
            int changed, int defaults) {
        // expandedHeight is a Dp as its float; title, navigationIcon and actions are wrapped,
        // while windowInsets, colors and scrollBehavior go as they are.
        Interop.call(TOP_APP_BAR, runtime.JavaContent.content(title), Interop.modifier(modifier), runtime.JavaContent.content(navigationIcon),
                runtime.JavaContent.content(actions), expandedHeight, windowInsets, colors, scrollBehavior, composer, changed,
                defaults);
    }

    /** topAppBarDefaults.topAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor). */
    public static TopAppBarColors topAppBarColors(TopAppBarDefaults topAppBarDefaults, long containerColor, long scrolledContainerColor,
            long navigationIconContentColor, long titleContentColor, long actionIconContentColor, Composer composer, int changed,
            int defaults) {
        // Five colours as packed longs in declaration order; a set default bit makes the callee
        // use its own default for that colour and ignore the long.
        return (TopAppBarColors) Interop.call(COLORS, topAppBarDefaults, containerColor, scrolledContainerColor,
                navigationIconContentColor, titleContentColor, actionIconContentColor, composer, changed, defaults);
    }
}
