package O4;

/** kotlin.ResultKt under its shrunk name. */
public final class r_2 {
    private r_2() {
    }

    /** createFailure: the failed result that holds the exception. */
    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
