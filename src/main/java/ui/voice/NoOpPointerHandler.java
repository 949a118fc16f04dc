/*
 * Supplies a shared pointer-input handler whose suspend invoke returns Unit at once without
 * reading any event from the scope.
 */
package ui.voice;

import kotlin.Unit;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

import pointer.PointerInputEventHandler;

public final class NoOpPointerHandler implements PointerInputEventHandler {
    /**
     * Single shared instance, remembered by the overlay for its pointerInput modifier.
     */
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
