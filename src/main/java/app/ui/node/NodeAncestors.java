package app.ui.node;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.geometry.Rect;
import geometry.Sizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.coroutines.Continuation;

import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import node.NodeKinds;
import androidx.compose.ui.node.DelegatableNode;
import node.DelegatableNodes;

import androidx.compose.runtime.collection.MutableVector;

import unit.IntSizes;


public abstract class NodeAncestors {
    /**
     * Finds the nearest AncestorHandler above the receiver and passes it the coordinates and
     * bounds; returns Unit.INSTANCE when nothing runs.
     */
    public static final Object visitAncestors(final DelegatableNode $this$visitAncestors, final Function0 fallback, Continuation continuation) {
        // An unattached node has no ancestors, so it returns at once before the stricter check
        // below can report.
        if (!$this$visitAncestors.getNode().isAttached()) {
            return Unit.INSTANCE;
        }
        // Only nodes whose kind set contains this mask bit are looked at; the same mask is tested
        // on each layout node's aggregate child kind set to skip whole layout nodes.
        int mask = NodeKinds.of(524288);
        if (!$this$visitAncestors.getNode().isAttached()) {
            InlineClassHelperKt.throwIllegalStateException("visitAncestors called on an unattached node");
        }
        // Starts from the parent of the receiver's own node, so the receiver itself is never a match.
        Modifier.Node node = $this$visitAncestors.getNode().getParent$ui_release();
        LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode($this$visitAncestors);
        Modifier.Node currentNode;
        // Walk up through the ancestors until the nearest AncestorHandler is found.
        search:
        while (true) {
            currentNode = null;
            if (layoutNode == null) {
                break;
            }
            if ((layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release() & mask) != 0) {
                // Scans the rest of this layout node's chain through the parents, then moves up to the
                // parent layout node.
                for (; node != null; node = node.getParent$ui_release()) {
                    if ((node.getKindSet$ui_release() & mask) != 0) {
                        currentNode = node;
                        MutableVector stack = null;
                        while (currentNode != null) {
                            if (currentNode instanceof AncestorHandler) {
                                break search;
                            }
                            // A delegating node may wrap several matching children. With exactly
                            // one, the walk follows it without a stack. With two or more, all of
                            // them are pushed on the stack.
                            if ((currentNode.getKindSet$ui_release() & mask) != 0 && currentNode instanceof DelegatingNode) {
                                Modifier.Node child = ((DelegatingNode) currentNode).getDelegate$ui_release();
                                int count = 0;
                                for (; child != null; child = child.getChild$ui_release()) {
                                    if ((child.getKindSet$ui_release() & mask) != 0) {
                                        if (++count == 1) {
                                            currentNode = child;
                                        } else {
                                            if (stack == null) {
                                                // Created on first need with room for 16 entries.
                                                stack = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (currentNode != null) {
                                                stack.add(currentNode);
                                                currentNode = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // When a branch ends, the next node comes from the stack; pop gets a
                            // stack that may still be null when no node was ever pushed.
                            currentNode = DelegatableNodes.pop(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.getParent$ui_release();
            if (layoutNode != null) {
                NodeChain nodeChain = layoutNode.getNodes$ui_release();
                if (nodeChain != null) {
                    // In the parent, the scan starts again at the tail of its node chain; without a
                    // chain, node becomes null and only the walk up goes on.
                    node = nodeChain.getTail$ui_release();
                    continue;
                }
            }
            node = null;
        }
        final AncestorHandler handler = (AncestorHandler) currentNode;
        // With no handler found, it returns Unit.INSTANCE and the fallback is never called.
        if (handler == null) {
            return Unit.INSTANCE;
        }
        final LayoutCoordinates coordinates = DelegatableNodeKt.requireLayoutCoordinates($this$visitAncestors);
        Object result = handler.visitAncestor(coordinates, new Function0() {
            @Override
            public final Rect invoke() {
                Function0 provider = fallback;
                Rect bounds;
                if (provider != null) {
                    bounds = (Rect) provider.invoke();
                    if (bounds != null) {
                        return bounds;
                    }
                }
                // Bounds come from the fallback when it gives non-null bounds. Otherwise they come
                // from the coordinates' size, and only while they are attached; else null.
                LayoutCoordinates attached = coordinates.isAttached() ? coordinates : null;
                if (attached != null) {
                    bounds = Sizes.toRect(IntSizes.toSize(IntSizes.getSize(attached)));
                } else {
                    bounds = null;
                }
                return bounds;
            }
        }, continuation);
        // Passes COROUTINE_SUSPENDED through unchanged so a suspended call stays suspended; any other
        // result becomes Unit.INSTANCE.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static Object visitAncestors$default(DelegatableNode node, Function0 fallback, Continuation continuation, int defaults, Object marker) {
        if ((defaults & 1) != 0) {
            fallback = null;
        }
        return NodeAncestors.visitAncestors(node, fallback, continuation);
    }
}
