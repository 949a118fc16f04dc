package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** material3 TopAppBarDefaults under its shrunk name: {@link #a} is the object, {@link #g} its $stable. */
public final class D0_2 {
    public static final D0_2 a = new D0_2();

    public static final int g = TopAppBarDefaults.$stable;

    private static final MethodHandle COLORS = Shrunk.find(TopAppBarDefaults.class, "topAppBarColors-zjMxDiM", long.class);

    private D0_2() {
    }

    /** topAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor). */
    public TopAppBarColors h(long containerColor, long scrolledContainerColor, long navigationIconContentColor,
            long titleContentColor, long actionIconContentColor, Object composer, int changed, int defaults) {
        return (TopAppBarColors) Shrunk.call(COLORS, TopAppBarDefaults.INSTANCE, containerColor, scrolledContainerColor,
                navigationIconContentColor, titleContentColor, actionIconContentColor, (Composer) composer, changed, defaults);
    }
}
