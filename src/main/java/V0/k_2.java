package V0;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.DelegatableNodeKt;

/** DelegatableNodeKt under its shrunk name. */
public final class k_2 {
    private k_2() {
    }

    /** requireLayoutNode. */
    public static J_2 p(j_2 node) {
        return new J_2(DelegatableNodeKt.requireLayoutNode(node));
    }

    /** requireLayoutCoordinates. */
    public static T0.p_2 n(j_2 node) {
        return new T0.p_2(DelegatableNodeKt.requireLayoutCoordinates(node));
    }

    /** pop (private in this version, so written out): the last node of the stack, taken off it; null when there is none. */
    public static v0.m_2.c_2 b(k0.c_2 stack) {
        MutableVector vector = stack == null ? null : stack.real;
        return vector == null || vector.getSize() == 0 ? null : (v0.m_2.c_2) vector.removeAt(vector.getSize() - 1);
    }
}
