package shrunk.androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** androidx.compose.foundation.layout.PaddingKt with R8's member names (those of its twin e_2), and padding(h, v). */
public final class PaddingKt extends androidx.compose.foundation.layout.e_2 {
    private PaddingKt() {
    }

    /** padding(horizontal, vertical). */
    public static Modifier padding(Modifier modifier, float horizontal, float vertical) {
        return o(modifier, horizontal, vertical);
    }

    /** padding(paddingValues), which Java can call by its name. */
    public static Modifier padding(Modifier modifier, androidx.compose.foundation.layout.PaddingValues paddingValues) {
        return androidx.compose.foundation.layout.PaddingKt.padding(modifier, paddingValues);
    }
}
