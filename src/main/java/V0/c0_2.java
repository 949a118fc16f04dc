package V0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.NodeChain;

/** NodeChain under its shrunk name: k is its head, p its tail. */
public final class c0_2 implements i0.Wrapped {
    public final NodeChain real;

    public c0_2(NodeChain real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }

    public v0.m_2.c_2 k() {
        return v0.m_2.c_2.of(real.getHead$ui_release());
    }

    public v0.m_2.c_2 p() {
        return v0.m_2.c_2.of(real.getTail$ui_release());
    }
}
