package f5;

/** kotlin.jvm.internal.Intrinsics under its mixed name, with R8's member names (t_2). */
public final class Intrinsics extends t_2 {
    private Intrinsics() {
    }
}
