package app;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExtensionsKt {
    /**
     * Passes the value from K0.b_2.a.f() to builder.a.
     */
    public static final void applyDefault(K0.a_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        builder.a(K0.b_2.a.f());
    }
}
