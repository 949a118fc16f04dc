/*
 * Supplies the two colors used by the composer's highlight styling, plus a remember helper that
 * keeps one ChatComposerState per key across recompositions.
 */
package ui.web;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class ChatComposerStateKt {
    public static final long highlightColor = ColorKt.Color(4294305496L);
    public static final long bannerColor = ColorKt.Color(4291066442L);

    public static final long getBannerColor() {
        return bannerColor;
    }

    public static final long getHighlightColor() {
        return highlightColor;
    }

    /**
     * Must be called from composition; the two replace groups keep the remembered slot at a stable
     * position.
     */
    public static final ChatComposerState rememberChatComposerState(Object key, Composer composer, int $changed) {
        composer.startReplaceGroup(1388198984);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1388198984, $changed, -1, "com.renvoro.niateams.ui.web.rememberChatComposerState (ChatComposerState.kt:186)");
        }
        composer.startReplaceGroup(-2088428627);
        boolean changed = composer.changed(key);
        Object rememberedValue = composer.rememberedValue();
        // A new state with a fresh text field is built on first composition or whenever key
        // changes. Switching keys therefore discards the previous text and highlights.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ChatComposerState(null, 1, null);
            composer.updateRememberedValue(rememberedValue);
        }
        ChatComposerState chatComposerState = (ChatComposerState) rememberedValue;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return chatComposerState;
    }
}
