/*
 * Defines a node contract: handle an ancestor visit given layout coordinates and a lazy bounds
 * provider, possibly suspending.
 */
package app.ui.node;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.node.DelegatableNode;

public interface AncestorHandler extends DelegatableNode {
    Object visitAncestor(LayoutCoordinates coordinates, Function0 boundsProvider, Continuation continuation);
}
