package app.permissions;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * 权限/引导相关的持久状态管理
 * 持久化到 SharedPreferences，并以 StateFlow 暴露
 */
public final class PermissionFlags {
    
    /**
     * Single shared instance; the prefs cache and flows are static as well.
     */
    public static final PermissionFlags INSTANCE = new PermissionFlags();
    
    // ---- SharedPreferences store ----
    private static final String FILE = "nia_permission_flags";
    private static final String KEY_HAS_GUIDED_BATTERY = "has_guided_battery";
    private static final String KEY_HAS_ASKED_NOTIF = "has_asked_notif";
    private static final String KEY_BANNER_DISMISSED_AT = "banner_dismissed_at"; // epoch millis

    /**
     * Volatile so the unsynchronized first read in getPrefs sees a fully published value.
     */
    public static volatile SharedPreferences prefs;
    
    // ---- Flows ----
    public static final MutableStateFlow<Boolean> _hasGuidedBattery = StateFlowKt.MutableStateFlow(false);
    public static final StateFlow<Boolean> hasGuidedBatteryFlow = FlowKt.asStateFlow(_hasGuidedBattery);
    // true: 用户至少“问过”一次通知权限（无论同意与否）
    public static final MutableStateFlow<Boolean> _hasAskedNotif = StateFlowKt.MutableStateFlow(false);
    public static final StateFlow<Boolean> hasAskedNotifFlow = FlowKt.asStateFlow(_hasAskedNotif);
    // 最近一次关闭入口的时间戳（Epoch 毫秒）
    public static final MutableStateFlow<Long> _bannerDismissedAt = StateFlowKt.MutableStateFlow(0L);
    public static final StateFlow<Long> bannerDismissedAtFlow = FlowKt.asStateFlow(_bannerDismissedAt);
    
    /**
     * 初始化
     */
    public final void init(Context ctx) {
        // Loads the store and seeds the flows, so later observers start from persisted values.
        getPrefs(ctx);
    }

    public final StateFlow<Long> getBannerDismissedAtFlow() {
        return bannerDismissedAtFlow;
    }

    public final StateFlow<Boolean> getHasAskedNotifFlow() {
        return hasAskedNotifFlow;
    }

    public final StateFlow<Boolean> getHasGuidedBatteryFlow() {
        return hasGuidedBatteryFlow;
    }
    
    /**
     * 标记电池优化引导已完成
     */
    public final void markBatteryGuided(Context ctx) {
        // apply() writes asynchronously, and the flow is updated right away without waiting for
        // the disk write.
        getPrefs(ctx).edit().putBoolean(KEY_HAS_GUIDED_BATTERY, true).apply();
        _hasGuidedBattery.setValue(true);
    }

    /**
     * 标记“已触发过通知权限请求”（无论用户是否允许）
     */
    public final void markNotificationAsked(Context ctx) {
        getPrefs(ctx).edit().putBoolean(KEY_HAS_ASKED_NOTIF, true).apply();
        _hasAskedNotif.setValue(true);
    }

    /**
     * 记录入口被关闭的时间戳
     */
    public final void dismissBanner(Context ctx) {
        // Wall-clock time, so a later value can be smaller if the device clock is changed.
        long now = System.currentTimeMillis();
        getPrefs(ctx).edit().putLong(KEY_BANNER_DISMISSED_AT, now).apply();
        _bannerDismissedAt.setValue(now);
    }

    /**
     * Double-checked lazy init: the flows are seeded exactly once, under the lock, on the first
     * call.
     */
    public final SharedPreferences getPrefs(Context context) {
        SharedPreferences existing = prefs;
        if (existing != null) {
            return existing;
        }
        synchronized (this) {
            SharedPreferences created = prefs;
            if (created == null) {
                // Uses the application context so the cached instance does not hold on to an
                // activity.
                SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
                // Assigned before seeding; a concurrent caller may get prefs while the flows still
                // hold defaults.
                prefs = sp;
                // seed flows
                _hasGuidedBattery.setValue(sp.getBoolean(KEY_HAS_GUIDED_BATTERY, false));
                _hasAskedNotif.setValue(sp.getBoolean(KEY_HAS_ASKED_NOTIF, false));
                _bannerDismissedAt.setValue(sp.getLong(KEY_BANNER_DISMISSED_AT, 0L));
                created = sp;
            }
            return created;
        }
    }
}
