package P5;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/** me.leolin.shortcutbadger.ShortcutBadger under its shrunk name. */
public final class c_2 {
    private c_2() {
    }

    /** applyCount. */
    public static boolean a(Context context, int badgeCount) {
        return ShortcutBadger.applyCount(context, badgeCount);
    }

    /** removeCount. */
    public static boolean d(Context context) {
        return ShortcutBadger.removeCount(context);
    }
}
