package app.ui.node;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.internal.InlineClassHelperKt;
import B0.g_2;
import B0.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import T0.p_2;

import kotlin.coroutines.Continuation;

import V0.J_2;
import V0.c0_2;
import V0.g0_2;
import V0.j_2;
import V0.k_2;

import k0.c_2;

import s1.s_2;


public abstract class NodeAncestors {
    /**
     * Finds the nearest AncestorHandler above the receiver and passes it the coordinates and
     * bounds; returns Unit.INSTANCE when nothing runs.
     */
    public static final Object visitAncestors(final j_2 $this$visitAncestors, final Function0 fallback, Continuation continuation) {
        // An unattached node has no ancestors, so it returns at once before the stricter check
        // below can report.
        if (!$this$visitAncestors.z().m2()) {
            return Unit.INSTANCE;
        }
        // Only nodes whose h2() flags contain this mask bit are looked at; the same mask is tested
        // on each layout node's aggregate c2() to skip whole layout nodes.
        int mask = g0_2.a(524288);
        if (!$this$visitAncestors.z().m2()) {
            InlineClassHelperKt.throwIllegalStateException("visitAncestors called on an unattached node");
        }
        // Starts from j2() of the receiver's own node, so the receiver itself is never a match.
        v0.m_2.c_2 node = $this$visitAncestors.z().j2();
        J_2 layoutNode = k_2.p($this$visitAncestors);
        v0.m_2.c_2 currentNode;
        // Walk up through the ancestors until the nearest AncestorHandler is found.
        search:
        while (true) {
            currentNode = null;
            if (layoutNode == null) {
                break;
            }
            if ((layoutNode.u0().k().c2() & mask) != 0) {
                // Scans the rest of this layout node's chain through j2(), then moves up to the
                // parent layout node.
                for (; node != null; node = node.j2()) {
                    if ((node.h2() & mask) != 0) {
                        currentNode = node;
                        c_2 stack = null;
                        while (currentNode != null) {
                            if (currentNode instanceof AncestorHandler) {
                                break search;
                            }
                            // A delegating node may wrap several matching children. With exactly
                            // one, the walk follows it without a stack. With two or more, all of
                            // them are pushed on the stack.
                            if ((currentNode.h2() & mask) != 0 && currentNode instanceof V0.m_2) {
                                v0.m_2.c_2 child = ((V0.m_2) currentNode).H2();
                                int count = 0;
                                for (; child != null; child = child.d2()) {
                                    if ((child.h2() & mask) != 0) {
                                        if (++count == 1) {
                                            currentNode = child;
                                        } else {
                                            if (stack == null) {
                                                // Created on first need with room for 16 entries.
                                                stack = new c_2(new v0.m_2.c_2[16], 0);
                                            }
                                            if (currentNode != null) {
                                                stack.c(currentNode);
                                                currentNode = null;
                                            }
                                            stack.c(child);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // When a branch ends, the next node comes from the stack; k_2.b gets a
                            // stack that may still be null when no node was ever pushed.
                            currentNode = k_2.b(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.B0();
            if (layoutNode != null) {
                c0_2 nodeChain = layoutNode.u0();
                if (nodeChain != null) {
                    // In the parent, the scan starts again at p() of its node chain; without a
                    // chain, node becomes null and only the walk up goes on.
                    node = nodeChain.p();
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
        final p_2 coordinates = k_2.n($this$visitAncestors);
        Object result = handler.visitAncestor(coordinates, new Function0() {
            @Override
            public final g_2 invoke() {
                Function0 provider = fallback;
                g_2 bounds;
                if (provider != null) {
                    bounds = (g_2) provider.invoke();
                    if (bounds != null) {
                        return bounds;
                    }
                }
                // Bounds come from the fallback when it gives non-null bounds. Otherwise they come
                // from the coordinates' e() size, and only while b() is true; else null.
                p_2 attached = coordinates.b() ? coordinates : null;
                if (attached != null) {
                    bounds = l_2.c(s_2.d(attached.e()));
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

    public static Object visitAncestors$default(j_2 node, Function0 fallback, Continuation continuation, int defaults, Object marker) {
        if ((defaults & 1) != 0) {
            fallback = null;
        }
        return NodeAncestors.visitAncestors(node, fallback, continuation);
    }
}
