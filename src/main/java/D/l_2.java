package D;

/** InteractionSourceKt under its shrunk name. */
public final class l_2 {
    private l_2() {
    }

    /** MutableInteractionSource(). */
    public static m_2 a() {
        return new m_2(androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource());
    }
}
