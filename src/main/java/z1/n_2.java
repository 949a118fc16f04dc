package z1;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** androidx.core.app.NotificationManagerCompat under its shrunk name. */
public final class n_2 {
    private final NotificationManagerCompat manager;

    private n_2(NotificationManagerCompat manager) {
        this.manager = manager;
    }

    /** from. */
    public static n_2 c(Context context) {
        return new n_2(NotificationManagerCompat.from(context));
    }

    /** cancelAll. */
    public void b() {
        manager.cancelAll();
    }
}
