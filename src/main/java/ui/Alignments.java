package ui;

import androidx.compose.ui.Alignment;

/** Alignment.Companion under the name the readable Java gives it. */
public final class Alignments {
    public static final Alignments DEFAULTS = new Alignments();

    private Alignments() {
    }

    public Alignment.Horizontal start() {
        return Alignment.Companion.getStart();
    }

    public Alignment center() {
        return Alignment.Companion.getCenter();
    }
}
