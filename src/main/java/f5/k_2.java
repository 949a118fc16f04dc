package f5;

/** kotlin.jvm.internal.DefaultConstructorMarker under its shrunk name: the unused last argument of default constructors. */
public final class k_2 {
    private k_2() {
    }
}
