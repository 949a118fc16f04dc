/*
 * Gives Compose's HapticFeedback a one-call way to play the long-press haptic pattern through the
 * Haptics helper.
 */
package app;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import hapticfeedback.Haptics;
import kotlin.jvm.internal.Intrinsics;

public abstract class ExtensionsKt {
    /**
     * Performs the long-press haptic feedback on builder.
     */
    public static final void applyDefault(HapticFeedback builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Haptics.performHapticFeedback(builder, Haptics.getLongPress());
    }
}
