package app.profile;

import e5.p_2;
import e5.q_2;

import q0.g_2;

/**
 * Caches each static content lambda once so the same instance is reused across recompositions
 * instead of being rebuilt.
 */
public final class MySessionsComposableSingletons {

    public static final MySessionsComposableSingletons INSTANCE = new MySessionsComposableSingletons();

    public final p_2 getTitle() {
        return title;
    }

    public final p_2 getBackIcon() {
        return backIcon;
    }

    public final p_2 getSearchIcon() {
        return searchIcon;
    }

    public final q_2 getRetryText() {
        return retryText;
    }


    /**
     * Each key passed to g_2.b matches the trace key in that lambda's render, so the two should
     * stay in step if either changes.
     */
    public static p_2 title = g_2.b(-1461169262, false, MySessionsTitle.instance);


    public static p_2 backIcon = g_2.b(-751120493, false, MySessionsBackIcon.instance);


    public static p_2 searchIcon = g_2.b(-378991708, false, MySessionsSearchIcon.instance);


    public static q_2 retryText = g_2.b(-318037714, false, MySessionsRetryText.instance);
}
