package A1;

import android.content.Context;
import androidx.core.content.ContextCompat;

/** androidx.core ContextCompat under its shrunk name. */
public final class a_2 {
    private a_2() {
    }

    /** getSystemService. */
    public static <T> T i(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
