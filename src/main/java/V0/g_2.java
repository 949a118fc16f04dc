package V0;

import androidx.compose.ui.node.ComposeUiNode;
import i0.Shrunk;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/** ComposeUiNode under its shrunk name; its Companion {@link #c0} gives the node factory and the setters that the layout emitters apply. */
public class g_2 {
    public static final a_2 c0 = new a_2();

    protected g_2() {
    }

    public static class a_2 {
        protected a_2() {
        }

        /** Constructor. */
        public Function0 a() {
            return () -> ComposeUiNode.Companion.getConstructor().invoke();
        }

        /** SetCompositeKeyHash. */
        public kotlin.jvm.functions.Function2 b() {
            return setter(ComposeUiNode.Companion.getSetCompositeKeyHash());
        }

        /** SetMeasurePolicy. */
        public kotlin.jvm.functions.Function2 c() {
            return setter(ComposeUiNode.Companion.getSetMeasurePolicy());
        }

        /** SetModifier. */
        public kotlin.jvm.functions.Function2 d() {
            return setter(ComposeUiNode.Companion.getSetModifier());
        }

        /** SetResolvedCompositionLocals. */
        public kotlin.jvm.functions.Function2 e() {
            return setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static kotlin.jvm.functions.Function2 setter(Function2 real) {
            return (node, value) -> real.invoke(node, Shrunk.real(value));
        }
    }
}
