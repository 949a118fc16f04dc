package app.onboarding

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Notification and onboarding state of the device bridge ("让 AI 控制本机"). */
object NotificationHelper {
    /** Whether the device-bridge onboarding was finished on this device (the onboarding sets "onboarded"). */
    fun isOnboarded(ctx: Context): Boolean =
        ctx.getSharedPreferences("device_bridge_onboarding", Context.MODE_PRIVATE).getBoolean("onboarded", false)

    fun isEnabled(ctx: Context): Boolean = NotificationManagerCompat.from(ctx).areNotificationsEnabled()

    fun cancelAll(ctx: Context) = NotificationManagerCompat.from(ctx).cancelAll()
}
