// Stand-in for the JPush Android SDK's JPushInterface, which no registry here serves: only the members
// the app calls. There is no push service here: init registers this install once, under a registration id
// that it makes and keeps, and stopping and resuming pushes has nothing to do.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        if (prefs.getString("rid", null) == null) {
            // Unlike JPush, the id exists as soon as init returns.
            prefs.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    /** The id init registered this install under; "" before init. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("rid", "");
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
