package V0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import v0.m_2.c_2;

/** DelegatingNode under its shrunk name; H2 is its delegate. */
public final class m_2 extends c_2 {
    public m_2(DelegatingNode real) {
        super(real);
    }

    public c_2 H2() {
        return of(((DelegatingNode) real).getDelegate$ui_release());
    }
}
