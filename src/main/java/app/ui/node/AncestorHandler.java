package app.ui.node;

import T0.p_2;

import U4.d_2;

import V0.j_2;

public interface AncestorHandler extends j_2 {
    /**
     * Gets the caller's coordinates and a lazy bounds provider, and suspends on continuation.
     */
    Object visitAncestor(p_2 coordinates, e5.a_2 boundsProvider, d_2 continuation);
}
