package v0;

import androidx.compose.ui.Modifier;

/** The internal members of Modifier.Node that m_2.c_2 reads; only Java can reach them from outside Compose UI. */
final class Nodes {
    private Nodes() {
    }

    static Modifier.Node parent(Modifier.Node node) {
        return node.getParent$ui_release();
    }

    static Modifier.Node child(Modifier.Node node) {
        return node.getChild$ui_release();
    }

    static int kindSet(Modifier.Node node) {
        return node.getKindSet$ui_release();
    }

    static int aggregateChildKindSet(Modifier.Node node) {
        return node.getAggregateChildKindSet$ui_release();
    }
}
