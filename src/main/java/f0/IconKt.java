package f0;

/** material3 IconKt under its mixed name, with R8's member names (E_2). */
public final class IconKt extends E_2 {
    private IconKt() {
    }
}
