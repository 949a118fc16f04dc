package node;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;

/** DelegatableNodeKt's members that the node walk needs and Java can't take as they are. */
public final class DelegatableNodes {
    private DelegatableNodes() {
    }

    /** pop (private in this version, so written out): the last node of the stack, taken off it; null when there is none. */
    public static Modifier.Node pop(MutableVector stack) {
        // A null or empty stack gives null instead of throwing. Otherwise the stack shrinks by
        // one.
        return stack == null || stack.getSize() == 0 ? null : (Modifier.Node) stack.removeAt(stack.getSize() - 1);
    }
}
