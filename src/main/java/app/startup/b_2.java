package app.startup;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

/** androidx.startup.Initializer under its shrunk name: a is dependencies, b is create. */
public interface b_2<T> extends Initializer<T> {
    default List a() {
        return dependencies();
    }

    default T b(Context context) {
        return create(context);
    }
}
