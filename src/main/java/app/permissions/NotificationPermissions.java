package app.permissions;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * 通知权限工具
 */
public abstract class NotificationPermissions {

    /**
     * Returns whether the app may post notifications on this device.
     */
    public static final boolean isNotificationPermissionGranted(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 33 there is no runtime notification permission, so it counts as granted.
        if (sdkInt < 33) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
    }
}
