package app.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * 权限相关Intent 帮助方法
 * - 应用通知设置
 * - OPPO/ColorOS 电池优化跳转
 * - 应用详情兜底
 */
public final class PermissionIntents {
    
    /**
     * Stateless helper exposed as a single instance.
     */
    public static final PermissionIntents INSTANCE = new PermissionIntents();
    
    /**
     * 打开应用通知设置（Android 8.0+）/ 应用详情（8.0以下）
     */
    public final void openAppNotificationSettings(Context ctx) {
        Intent intent;
        // APP_NOTIFICATION_SETTINGS and its package extra exist from API 26 onward; older devices
        // get the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName());
        } else {
            intent = createAppDetailsIntent(ctx);
        }
        // Required when ctx is not an Activity, otherwise startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any failure, such as no activity handling the action, falls back to the app details
        // page.
        try {
            ctx.startActivity(intent);
        } catch (Throwable e) {
            Log.w("PermissionIntents", "openAppNotificationSettings failed · fallback to app details", e);
            openAppDetails(ctx);
        }
    }
    
    /**
     * 打开 OPPO/ColorOS 电池优化相关页面；如果失败则兜底到应用详情
     */
    public final void openColorOsBatterySettings(Context ctx) {
        // Vendor-specific action; on devices without it startActivity throws and we fall back.
        Intent i = new Intent("com.coloros.action.powermanager.AppPowerManagerActivity");
        i.putExtra("packageName", ctx.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        try {
            ctx.startActivity(i);
        } catch (Throwable e) {
            Log.i("PermissionIntents", "ColorOS battery activity not found · fallback to app details", e);
            openAppDetails(ctx);
        }
    }
    
    /**
     * 打开应用详情系统页面
     */
    public final void openAppDetails(Context context) {
        // Last fallback: a failure here is only logged, and nothing else is tried.
        Intent intent = createAppDetailsIntent(context);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            Log.e("PermissionIntents", "openAppDetails failed", e);
        }
    }
    
    /**
     * 创建应用详情 Intent
     */
    public final Intent createAppDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
