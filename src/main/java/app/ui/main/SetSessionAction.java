/*
 * Long-press action for one favorites row. It writes its session into the selection state shared
 * with DrawerContent, which opens the unpin confirmation sheet.
 */
package app.ui.main;

import com.renvoro.niateams.data.Session;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class SetSessionAction implements Function0 {
    public final Session session;
    public final MutableState sessionState;

    public SetSessionAction(Session session, MutableState sessionState) {
        this.session = session;
        this.sessionState = sessionState;
    }

    /**
     * Writes through updateSessionState and replaces any earlier selection.
     */
    public final void invokeSetSession() {
        FavoritesDrawerKt.updateSessionState(sessionState, session);
    }

    @Override
    public Object invoke() {
        invokeSetSession();
        return Unit.INSTANCE;
    }
}
