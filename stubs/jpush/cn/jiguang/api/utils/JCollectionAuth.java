// Stand-in for the JCore SDK's JCollectionAuth, which no registry here serves: the app grants it data
// collection at start, and with no SDK behind it there is nothing to grant.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
