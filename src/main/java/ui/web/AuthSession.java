package ui.web;

import androidx.compose.ui.text.TextRangeKt;

import com.renvoro.niateams.data.UserSearchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import text.TextRanges;

/**
 * The composer's value: its text, its selection (a packed TextRange), the highlighted tokens in the text, and the
 * trigger before the cursor ('@' starts a mention, '#' a session link). Every edit gives a new value.
 */
public final class AuthSession {
    public static final Companion Companion = new Companion();

    private final String text;
    /**
     * A packed TextRange, not an index: getCursorPosition returns this whole value, and cursor()
     * reads its end.
     */
    private final long selection;
    private final List<InputToken> highlights;
    private final Trigger query;

    /** Bit 8 of mask leaves query at its default: the trigger that the text has before the cursor. */
    public AuthSession(String text, long selection, List<InputToken> highlights, Trigger query, int mask, Object marker) {
        this.text = text;
        this.selection = selection;
        this.highlights = highlights;
        // The cursor is clamped to the text, so a selection past the end still finds the trigger
        // before it.
        this.query = (mask & 8) != 0 ? findTrigger(text, cursor(text, selection), highlights) : query;
    }

    public String getText() {
        return text;
    }

    public long getCursorPosition() {
        return selection;
    }

    public List<InputToken> getHighlights() {
        return highlights;
    }

    public Trigger getQuery() {
        return query;
    }

    /** The active session-link trigger becomes a link to the session; without one the link goes in at the cursor. */
    public AuthSession applySession(String sessionId, String title) {
        String tokenText = "#" + title;
        return withToken(TriggerType.SESSION_LINK, tokenText, start -> new InputToken.SessionLinkToken(start, tokenText, sessionId, title));
    }

    /** The active mention trigger becomes a mention of the user; without one the value stays as it is. */
    public AuthSession replaceWithMention(UserSearchResult user) {
        // Without this check, insertMention would put the mention in at the cursor.
        if (query == null || query.getType() != TriggerType.MENTION) {
            return this;
        }
        return insertMention(user);
    }

    /** The active mention trigger becomes a mention of the user; without one the mention goes in at the cursor. */
    public AuthSession insertMention(UserSearchResult user) {
        String name = nameOf(user);
        String tokenText = "@" + name;
        return withToken(TriggerType.MENTION, tokenText, start -> new InputToken.MentionToken(start, tokenText, user.getUserId(), name));
    }

    /**
     * The text to send: mentions stay as written, and a session link becomes the session's address under apiBaseUrl
     * (…/chat/{id}). A token whose text no longer stands at its place is left as plain text.
     */
    public String buildMessageText(String apiBaseUrl) {
        // Sorted on a copy, so the highlights list is left unchanged.
        List<InputToken> tokens = new ArrayList<>(highlights);
        tokens.sort(Comparator.comparingInt(InputToken::getStart));
        String base = apiBaseUrl.endsWith("/") ? apiBaseUrl.substring(0, apiBaseUrl.length() - 1) : apiBaseUrl;
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (InputToken token : tokens) {
            // A token that overlaps the previous one, or whose text has moved, is skipped and
            // comes out as plain text.
            if (token.getStart() < pos || !text.startsWith(token.getTokenText(), token.getStart())) {
                continue;
            }
            out.append(text, pos, token.getStart());
            if (token instanceof InputToken.SessionLinkToken) {
                out.append(base).append("/chat/").append(((InputToken.SessionLinkToken) token).getSessionId());
            } else {
                out.append(token.getTokenText());
            }
            // Plain text resumes after the token's end.
            pos = token.getEnd();
        }
        // The text after the last token, or the whole text when no token applies.
        return out.append(text, pos, text.length()).toString();
    }

    /** Puts the token (and a space after it) in place of the trigger of this type, or at the cursor. */
    private AuthSession withToken(TriggerType type, String tokenText, java.util.function.IntFunction<InputToken> token) {
        int cursor = cursor(text, selection);
        int start;
        String lead;
        // A matching trigger already stands at the start of the text or after whitespace, so no
        // space is put before it. Its '@' or '#' and the typed query are replaced.
        if (query != null && query.getType() == type) {
            start = query.getStart();
            lead = "";
        } else {
            start = cursor;
            // The space keeps the token a word of its own, since findTrigger ignores a '@' or '#'
            // that follows a non-space character.
            lead = cursor > 0 && !Character.isWhitespace(text.charAt(cursor - 1)) ? " " : "";
        }
        String inserted = lead + tokenText + " ";
        // The text from start to the cursor is replaced. "hi @al" with the cursor at 6 and the
        // trigger at 3 gives "hi @Alice " with the cursor at 10.
        String newText = text.substring(0, start) + inserted + text.substring(cursor);
        // Old tokens are shifted before the new one is added, because the new token does not exist
        // in the old text.
        List<InputToken> tokens = new ArrayList<>(Companion.shiftHighlights(text, newText, highlights));
        tokens.add(token.apply(start + lead.length()));
        tokens.sort(Comparator.comparingInt(InputToken::getStart));
        // The cursor lands after the trailing space, so the recomputed trigger (mask 8) finds
        // none.
        return new AuthSession(newText, TextRangeKt.TextRange(start + inserted.length()), tokens, null, 8, null);
    }

    private static String nameOf(UserSearchResult user) {
        String displayName = user.getDisplayName();
        if (displayName != null && !displayName.isBlank()) {
            return displayName;
        }
        // A blank display name is skipped. The user id is the last fallback when there is no
        // username.
        return user.getUsername() != null ? user.getUsername() : user.getUserId();
    }

    private static int cursor(String text, long selection) {
        // Clamped to [0, length], so a stale or negative end never indexes outside the text.
        return Math.max(0, Math.min(TextRanges.getEnd(selection), text.length()));
    }

    /**
     * The '@' or '#' before the cursor with no whitespace between, at the start of the text or after whitespace, that
     * no token already covers; the query is what follows it up to the cursor.
     */
    private static Trigger findTrigger(String text, int cursor, List<InputToken> tokens) {
        for (int i = cursor - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '@' || c == '#') {
                // A '@' or '#' inside a word, as in "a@b", ends the search with no trigger.
                if (i > 0 && !Character.isWhitespace(text.charAt(i - 1))) {
                    return null;
                }
                for (InputToken token : tokens) {
                    // A '@' or '#' inside an existing token, such as a placed mention, does not
                    // start a new query.
                    if (token.getStart() <= i && i < token.getEnd()) {
                        return null;
                    }
                }
                return new Trigger(i, text.substring(i + 1, cursor), c == '@' ? TriggerType.MENTION : TriggerType.SESSION_LINK);
            }
            // Whitespace reached before any '@' or '#' means the cursor is past any trigger.
            if (Character.isWhitespace(c)) {
                return null;
            }
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The tokens of oldText as they stand in newText: the edit is the part between the two texts' common prefix
         * and suffix; tokens before it stay, tokens after it move by the change in length, and a token that the edit
         * touched, or whose text is no longer at its place, is dropped.
         */
        public List<InputToken> shiftHighlights(String oldText, String newText, List<InputToken> tokens) {
            int shorter = Math.min(oldText.length(), newText.length());
            int prefix = 0;
            while (prefix < shorter && oldText.charAt(prefix) == newText.charAt(prefix)) {
                prefix++;
            }
            int suffix = 0;
            // Bounded by shorter - prefix so the suffix never overlaps the prefix. "aa" to "aaa"
            // gives prefix 2, suffix 0, editEnd 2 and delta 1.
            while (suffix < shorter - prefix
                    && oldText.charAt(oldText.length() - 1 - suffix) == newText.charAt(newText.length() - 1 - suffix)) {
                suffix++;
            }
            int editEnd = oldText.length() - suffix;
            int delta = newText.length() - oldText.length();
            List<InputToken> shifted = new ArrayList<>();
            for (InputToken token : tokens) {
                // A token ending exactly at the prefix is kept, so typing right after "@Bob"
                // leaves the mention in place.
                InputToken moved = token.getEnd() <= prefix ? token : token.getStart() >= editEnd ? token.shiftBy(delta) : null;
                // Also drops a token whose old place now holds different characters, even when the
                // positions still line up.
                if (moved != null && newText.startsWith(moved.getTokenText(), moved.getStart())) {
                    shifted.add(moved);
                }
            }
            return shifted;
        }
    }
}
