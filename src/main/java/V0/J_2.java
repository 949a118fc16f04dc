package V0;

import androidx.compose.ui.node.LayoutNode;

/** LayoutNode under its shrunk name: u0 is its node chain, B0 its parent. */
public final class J_2 implements i0.Wrapped {
    public final LayoutNode real;

    public J_2(LayoutNode real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }

    public c0_2 u0() {
        return new c0_2(real.getNodes$ui_release());
    }

    public J_2 B0() {
        LayoutNode parent = real.getParent$ui_release();
        return parent == null ? null : new J_2(parent);
    }
}
