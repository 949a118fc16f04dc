package O4;

/** kotlin.NoWhenBranchMatchedException under its shrunk name. */
public final class m_2 extends kotlin.NoWhenBranchMatchedException {
}
