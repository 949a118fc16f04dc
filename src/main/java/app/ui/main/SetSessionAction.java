package app.ui.main;

import com.renvoro.niateams.data.Session;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import i0.C0_2;

/**
 * Stores the long-pressed session into the selection state, which opens the unpin sheet.
 */
public final class SetSessionAction implements Function0 {
    public final Session session;
    public final C0_2 sessionState;

    public SetSessionAction(Session session, C0_2 sessionState) {
        this.session = session;
        this.sessionState = sessionState;
    }

    public final void invokeSetSession() {
        FavoritesDrawerKt.updateSessionState(sessionState, session);
    }

    @Override
    public Object invoke() {
        invokeSetSession();
        return Unit.INSTANCE;
    }
}
