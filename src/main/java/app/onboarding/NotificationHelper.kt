package app.onboarding

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Notification and onboarding state of the device bridge ("让 AI 控制本机"). */
object NotificationHelper {
    /** Whether the device-bridge onboarding was finished on this device (the onboarding sets "onboarded"). */
    fun isOnboarded(ctx: Context): Boolean = prefs(ctx).getBoolean("onboarded", false)

    /** Set by the onboarding once the phone is paired; cleared when the bridge is turned off. */
    fun setOnboarded(ctx: Context, onboarded: Boolean) = prefs(ctx).edit().putBoolean("onboarded", onboarded).apply()

    /**
     * The system setting can change while the app runs, so callers read it again rather than keep
     * it.
     */
    fun isEnabled(ctx: Context): Boolean = NotificationManagerCompat.from(ctx).areNotificationsEnabled()

    fun cancelAll(ctx: Context) = NotificationManagerCompat.from(ctx).cancelAll()

    /**
     * One private preferences file holds only the "onboarded" flag.
     */
    private fun prefs(ctx: Context) = ctx.getSharedPreferences("device_bridge_onboarding", Context.MODE_PRIVATE)
}
