/*
 * Tap handler for one favorites row. It binds a session to onSessionClick, so the cached instance
 * can be passed around as a no-argument action.
 */
package app.ui.main;

import com.renvoro.niateams.data.Session;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionClickAction implements Function0 {
    public final Function1 onSessionClick;
    public final Session session;

    public SessionClickAction(Function1 onSessionClick, Session session) {
        this.onSessionClick = onSessionClick;
        this.session = session;
    }

    /**
     * Forwards the stored session, not whatever sits at the row's index now.
     */
    public final void invokeSessionClick() {
        onSessionClick.invoke(session);
    }

    @Override
    public Object invoke() {
        invokeSessionClick();
        return Unit.INSTANCE;
    }
}
