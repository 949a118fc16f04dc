package layout;

import androidx.compose.foundation.layout.Arrangement;

/** androidx.compose.foundation.layout.Arrangement under the name the readable Java gives it. */
public final class Arrangements {
    public static final Arrangements INSTANCE = new Arrangements();

    private Arrangements() {
    }

    public Arrangement.Vertical top() {
        return Arrangement.INSTANCE.getTop();
    }
}
