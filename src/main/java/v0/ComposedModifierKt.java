package v0;

/** ComposedModifierKt under its mixed name, with R8's member names (k_2). */
public final class ComposedModifierKt extends k_2 {
    private ComposedModifierKt() {
    }
}
