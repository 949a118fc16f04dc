package ui.voice;

import kotlin.Unit;

import P0.L_2;

import kotlin.coroutines.Continuation;

import shrunk.androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Pointer handler that returns immediately; one shared instance is used so remembered values stay
 * equal.
 */
public final class NoOpPointerHandler implements PointerInputEventHandler {
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override
    public final Object invoke(L_2 scope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
