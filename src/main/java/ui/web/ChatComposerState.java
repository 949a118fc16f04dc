/*
 * Keeps a chat input's text field together with a list of highlighted character ranges and the
 * text those ranges were last aligned to. Compound edits such as inserting a session or a mention
 * copy the text, selection and highlights into an AuthSession, let it produce a new one, and write
 * that back with applyState. applyState replaces the whole text, moves the caret and resets the
 * highlights and lastText together. After the user types, updateHighlights shifts the ranges from
 * lastText to the new text. The output transformation paints each range at display time without
 * changing the stored text.
 */
package ui.web;

import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldBufferKt;
import input.TextFields;
import androidx.compose.foundation.text.input.TextFieldState;

import com.renvoro.niateams.data.UserSearchResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.SpanStyles;
import text.TextRanges;
import androidx.compose.ui.text.TextRangeKt;

import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ChatComposerState {
    public final TextFieldState textFieldState;
    /**
     * An observable list, so the styled display redraws when tokens change; offsets refer to the
     * text stored in lastText.
     */
    public final SnapshotStateList<InputToken> highlights;
    /**
     * The text the highlights currently match; it is a plain field that observers do not see.
     */
    public String lastText;

    public ChatComposerState(TextFieldState textFieldState) {
        Intrinsics.checkNotNullParameter(textFieldState, "textFieldState");
        this.textFieldState = textFieldState;
        this.highlights = SnapshotStateKt.mutableStateListOf();
        this.lastText = "";
    }

    /**
     * Default-argument constructor: when bit 1 of mask is set, the given state is ignored and a
     * fresh empty one is created.
     */
    public ChatComposerState(TextFieldState textFieldState, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? TextFields.newState(null, 0L, 3, null) : textFieldState);
    }

    // Styles every highlighted token whose range still fits inside the displayed text.
    public static final void applyHighlights(ChatComposerState chatComposerState, TextFieldBuffer $this$OutputTransformation) {
        Intrinsics.checkNotNullParameter($this$OutputTransformation, "$this$OutputTransformation");
        for (InputToken next : chatComposerState.highlights) {
            // Clamps ranges to the current length: with length 5, a token 3..9 is styled over
            // 3..5, while a token 7..9 collapses to 5..5 and is skipped below.
            int start = RangesKt.coerceIn(next.getStart(), 0, $this$OutputTransformation.getLength());
            int coerceAtMost = RangesKt.coerceAtMost(next.getEnd(), $this$OutputTransformation.getLength());
            if (coerceAtMost > start) {
                long background = ChatComposerStateKt.getHighlightColor();
                long color = ChatComposerStateKt.getBannerColor();
                // Text takes bannerColor as its foreground and highlightColor as its background.
                TextFields.addStyle($this$OutputTransformation, SpanStyles.SpanStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, background,
                        null, null, null, null, 63486, null), start, coerceAtMost);
            }
        }
    }

    public final AuthSession snapshotState() {
        // toList copies the highlights, so the snapshot does not change when the live list is
        // edited later.
        return new AuthSession(getText(), TextFields.getSelection(this.textFieldState), this.highlights.toList(), null, 8, null);
    }

    public final void updateHighlights() {
        String text = getText();
        // Identical text means the ranges are still aligned, so there is nothing to do.
        if (Intrinsics.areEqual(text, this.lastText)) {
            return;
        }
        List<InputToken> current = this.highlights.toList();
        List<InputToken> shifted = AuthSession.Companion.shiftHighlights(this.lastText, text, current);
        this.lastText = text;
        // The observable list is rewritten only when shifting moved or dropped a range, which
        // avoids needless redraws.
        if (!Intrinsics.areEqual(shifted, current)) {
            this.highlights.clear();
            this.highlights.addAll(shifted);
        }
    }

    public final Trigger getComposerValue() {
        return snapshotState().getQuery();
    }

    public final OutputTransformation getOutputTransformation() {
        return textFieldBuffer -> applyHighlights(this, textFieldBuffer);
    }

    public final TextFieldState getTextFieldState() {
        return this.textFieldState;
    }

    public final String getText() {
        return this.textFieldState.getText().toString();
    }

    public final void applyState(AuthSession snapshot) {
        TextFieldState textFieldState = this.textFieldState;
        // The edit runs inside try so finishEditing always runs, even if replace throws.
        TextFieldBuffer edit = textFieldState.startEdit();
        try {
            edit.replace(0, edit.getLength(), snapshot.getText());
            // Collapses the selection to a caret at the end of the snapshot's cursor, clamped to
            // the text: text "hi" with an end of 10 gives 2.
            TextFields.setSelection(edit, TextRangeKt.TextRange(RangesKt.coerceIn(TextRanges.getEnd(snapshot.getCursorPosition()), 0, snapshot.getText().length())));
            textFieldState.commitEdit(edit);
        } finally {
            textFieldState.finishEditing();
        }
        // Highlights and lastText are taken from the snapshot together, so the next
        // updateHighlights finds nothing to shift.
        this.highlights.clear();
        this.highlights.addAll(snapshot.getHighlights());
        this.lastText = snapshot.getText();
    }

    public final void clearText() {
        TextFieldState textFieldState = this.textFieldState;
        TextFieldBuffer edit = textFieldState.startEdit();
        try {
            edit.replace(0, edit.getLength(), "");
            TextFieldBufferKt.placeCursorAtEnd(edit);
            textFieldState.commitEdit(edit);
        } finally {
            textFieldState.finishEditing();
        }
        this.highlights.clear();
        this.lastText = "";
    }

    public final void insertTranscript(String transcript) {
        Intrinsics.checkNotNullParameter(transcript, "transcript");
        // Non-blank text is kept, minus trailing whitespace, followed by a newline: "hi  " plus
        // "ok" gives "hi\nok". Blank text is replaced outright.
        if (!StringsKt.isBlank(getText())) {
            transcript = StringsKt.trimEnd(getText()).toString() + "\n" + transcript;
        }
        TextFieldState textFieldState = this.textFieldState;
        TextFieldBuffer edit = textFieldState.startEdit();
        try {
            edit.replace(0, edit.getLength(), transcript);
            TextFieldBufferKt.placeCursorAtEnd(edit);
            textFieldState.commitEdit(edit);
        } finally {
            textFieldState.finishEditing();
        }
        // Highlights are left unchanged; because lastText matches the new text, updateHighlights
        // will not shift them for this change.
        this.lastText = transcript;
    }

    public final void applySession(String sessionId, String title) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(title, "title");
        applyState(snapshotState().applySession(sessionId, title));
    }

    public final void replaceWithMention(UserSearchResult user) {
        Intrinsics.checkNotNullParameter(user, "user");
        applyState(snapshotState().replaceWithMention(user));
    }

    public final void insertMention(UserSearchResult user) {
        Intrinsics.checkNotNullParameter(user, "user");
        applyState(snapshotState().insertMention(user));
    }

    public final int getCursorPosition() {
        // Returns the caret as the selection end clamped to the text length, matching the clamp
        // used in applyState.
        return RangesKt.coerceIn(TextRanges.getEnd(TextFields.getSelection(this.textFieldState)), 0, getText().length());
    }

    public final String buildMessageText(String apiBaseUrl) {
        Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseUrl");
        return snapshotState().buildMessageText(apiBaseUrl);
    }
}
