package node;

/** NodeKind, whose constructor's JVM name (constructor-impl) Java can't write: a NodeKind is its int mask. */
public final class NodeKinds {
    private NodeKinds() {
    }

    /** NodeKind(mask). */
    public static int of(int mask) {
        // The mask comes back unchanged, and no bit is checked.
        return mask;
    }
}
