package internal;

/** kotlin.jvm.internal.DefaultConstructorMarker under the name the readable Java gives it: the type of the null
 * that marks a constructor called with defaults. */
public final class DefaultMarker {
    private DefaultMarker() {
    }
}
