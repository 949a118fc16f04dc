package A1;

import android.content.Context;
import androidx.core.content.ContextCompat;

/** androidx.core.content.ContextCompat under its shrunk name. */
public final class a_2 {
    private a_2() {
    }

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** getSystemService. */
    public static <T> T i(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
