package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Updater under a made-up name, with its mangled member names: an Updater is its composer; setImpl is set. */
public final class Updater {
    private Updater() {
    }

    public static Composer constructorImpl(Composer composer) {
        return composer;
    }

    public static void setImpl(Composer composer, Object value, Function2 block) {
        i0.l2_2.b(composer, value, block);
    }
}
