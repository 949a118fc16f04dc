package node;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;

/** DelegatableNodeKt's members that the node walk needs and Java can't take as they are. */
public final class DelegatableNodes {
    private DelegatableNodes() {
    }

    /** requireLayoutCoordinates, boxed as the T0.p_2 that the callers hold. */
    public static T0.p_2 requireLayoutCoordinates(DelegatableNode node) {
        return new T0.p_2(DelegatableNodeKt.requireLayoutCoordinates(node));
    }

    /** pop (private in this version, so written out): the last node of the stack, taken off it; null when there is none. */
    public static Modifier.Node pop(MutableVector stack) {
        return stack == null || stack.getSize() == 0 ? null : (Modifier.Node) stack.removeAt(stack.getSize() - 1);
    }
}
