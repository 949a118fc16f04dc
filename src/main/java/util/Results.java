package util;

/**
 * kotlin.Result's members for Java, which can't call them by their Kotlin names. A result is its value, or a
 * Result.Failure that holds the exception.
 */
public final class Results {
    private Results() {
    }

    /** Result.exceptionOrNull. */
    public static Throwable exceptionOrNull(Object result) {
        // A failed Result is a Result.Failure. Any other object, null included, counts as success
        // and gives null.
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** Result.isFailure. */
    public static boolean isFailure(Object result) {
        return result instanceof kotlin.Result.Failure;
    }
}
