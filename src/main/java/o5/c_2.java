package o5;

import java.nio.charset.Charset;

/** kotlin.text.Charsets under its shrunk name. */
public final class c_2 {
    /** US_ASCII. */
    public static final Charset f = kotlin.text.Charsets.US_ASCII;

    private c_2() {
    }
}
