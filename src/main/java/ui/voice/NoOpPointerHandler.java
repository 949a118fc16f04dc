package ui.voice;

import O4.G_2;

import P0.L_2;

import U4.d_2;

import shrunk.androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Pointer handler that returns immediately; one shared instance is used so remembered values stay
 * equal.
 */
public final class NoOpPointerHandler implements PointerInputEventHandler {
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override
    public final Object invoke(L_2 scope, d_2 continuation) {
        return G_2.a;
    }
}
