package V0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;

/** DelegatableNode under its shrunk name; z is its node. */
public interface j_2 extends DelegatableNode {
    default v0.m_2.c_2 z() {
        return v0.m_2.c_2.of(getNode());
    }
}
