package O4;

/** kotlin.Result under its shrunk name. A result is its value, or a Result.Failure that holds the exception. */
public final class q_2 {
    /** Result.Companion. */
    public static final a_2 b = new a_2();

    private q_2() {
    }

    /** Result.constructor-impl: a successful result is the value itself. */
    public static Object b(Object value) {
        return value;
    }

    /** Result.exceptionOrNull-impl. */
    public static Throwable e(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** Result.isFailure-impl. */
    public static boolean g(Object result) {
        return result instanceof kotlin.Result.Failure;
    }

    public static final class a_2 {
        private a_2() {
        }
    }
}
