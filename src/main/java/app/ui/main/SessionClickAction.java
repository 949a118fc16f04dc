package app.ui.main;

import com.renvoro.niateams.data.Session;

import e5.l_2;

/**
 * Forwards a tap on a row to onSessionClick, together with the session that row shows.
 */
public final class SessionClickAction implements e5.a_2 {
    public final l_2 onSessionClick;
    public final Session session;

    public SessionClickAction(l_2 onSessionClick, Session session) {
        this.onSessionClick = onSessionClick;
        this.session = session;
    }

    public final void invokeSessionClick() {
        onSessionClick.invoke(session);
    }

    @Override
    public Object invoke() {
        invokeSessionClick();
        return O4.G_2.a;
    }
}
