package shrunk.androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/** androidx.compose.foundation.layout.BoxWithConstraintsKt; the content gets its scope as a BoxWithConstraintsScope of these names. */
public final class BoxWithConstraintsKt {
    private BoxWithConstraintsKt() {
    }

    @SuppressWarnings("unchecked")
    public static void BoxWithConstraints(Modifier modifier, Alignment contentAlignment, boolean propagateMinConstraints,
            Function3 content, Composer composer, int changed, int defaults) {
        Function3<Object, Object, Object, Object> shrunk = content;
        Function3<androidx.compose.foundation.layout.BoxWithConstraintsScope, Composer, Integer, Unit> scoped =
                (scope, c, flags) -> {
                    shrunk.invoke(new BoxWithConstraintsScope(scope), c, flags);
                    return Unit.INSTANCE;
                };
        androidx.compose.foundation.layout.BoxWithConstraintsKt.BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints,
                scoped, composer, changed, defaults);
    }
}
