// Stand-in for the JPush Android SDK's JPushInterface, which no registry here serves: only the members
// the app calls. There is no push service here, so stopping and resuming it has nothing to do.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
