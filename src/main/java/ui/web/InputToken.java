/*
 * Models spans of input text that stand for structured references, either a mention of a user or a
 * link to a session. Each token records the offset where it starts and the exact text it covers.
 * Its end is derived from those two values. shiftBy returns a moved copy, so callers can keep
 * tokens aligned when text before them changes. Both implementations are immutable values with
 * field-wise equals and hashCode.
 */
package ui.web;

import kotlin.jvm.internal.Intrinsics;

public interface InputToken {
    int getStart();

    String getTokenText();

    /**
     * The end is exclusive. Both implementations compute it as start plus the length of tokenText.
     */
    int getEnd();

    /**
     * Returns a new token and leaves the receiver unchanged. Nothing clamps the result, so a large
     * negative delta can produce a negative start.
     */
    InputToken shiftBy(int i);

    public static abstract class InputTokenUtil {
        public static int computeEnd(InputToken $this) {
            return $this.getStart() + $this.getTokenText().length();
        }
    }

    /**
     * userId and name are carried along with the span, but getEnd and shiftBy use only start and
     * tokenText.
     */
    public static final class MentionToken implements InputToken {
        public final int start;
        public final String tokenText;
        public final String userId;
        public final String name;

        public MentionToken(int start, String tokenText, String userId, String name) {
            Intrinsics.checkNotNullParameter(tokenText, "tokenText");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(name, "name");
            this.start = start;
            this.tokenText = tokenText;
            this.userId = userId;
            this.name = name;
        }

        /**
         * Each set mask bit keeps the current field instead of the argument: 1 keeps start, 2
         * tokenText, 4 userId and 8 name. The marker is ignored.
         */
        public static MentionToken copy$default(MentionToken mentionToken, int start, String tokenText, String userId, String name, int mask, Object marker) {
            if ((mask & 1) != 0) {
                start = mentionToken.start;
            }
            if ((mask & 2) != 0) {
                tokenText = mentionToken.tokenText;
            }
            if ((mask & 4) != 0) {
                userId = mentionToken.userId;
            }
            if ((mask & 8) != 0) {
                name = mentionToken.name;
            }
            return mentionToken.copy(start, tokenText, userId, name);
        }

        @Override
        public int getStart() {
            return this.start;
        }

        @Override
        public String getTokenText() {
            return this.tokenText;
        }

        @Override
        public int getEnd() {
            return InputTokenUtil.computeEnd(this);
        }

        public final MentionToken copy(int start, String tokenText, String userId, String name) {
            Intrinsics.checkNotNullParameter(tokenText, "tokenText");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(name, "name");
            return new MentionToken(start, tokenText, userId, name);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MentionToken)) {
                return false;
            }
            MentionToken mentionToken = (MentionToken) other;
            // All four fields are compared, so two mentions of the same user at different offsets
            // are not equal.
            return this.start == mentionToken.start && Intrinsics.areEqual(this.tokenText, mentionToken.tokenText) && Intrinsics.areEqual(this.userId, mentionToken.userId) && Intrinsics.areEqual(this.name, mentionToken.name);
        }

        public final String getUserId() {
            return this.userId;
        }

        @Override
        public MentionToken shiftBy(int delta) {
            // Mask 14 (2+4+8) keeps tokenText, userId and name, so only start changes. A mention
            // at 3 shifted by 2 becomes a mention at 5.
            return copy$default(this, getStart() + delta, null, null, null, 14, null);
        }

        @Override
        public int hashCode() {
            // Combines the same four fields that equals compares, using multiplier 31, so equal
            // tokens hash equally.
            return (((((Integer.hashCode(this.start) * 31) + this.tokenText.hashCode()) * 31) + this.userId.hashCode()) * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "Mention(start=" + this.start + ", tokenText=" + this.tokenText + ", userId=" + this.userId + ", name=" + this.name + ")";
        }
    }

    /**
     * A reference to a session, identified by sessionId with a title. It follows the same offset
     * and copy rules as MentionToken.
     */
    public static final class SessionLinkToken implements InputToken {
        public final int start;
        public final String tokenText;
        public final String sessionId;
        public final String title;

        public SessionLinkToken(int start, String tokenText, String sessionId, String title) {
            Intrinsics.checkNotNullParameter(tokenText, "tokenText");
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            Intrinsics.checkNotNullParameter(title, "title");
            this.start = start;
            this.tokenText = tokenText;
            this.sessionId = sessionId;
            this.title = title;
        }

        /**
         * Uses the same mask scheme: 1 keeps start, 2 tokenText, 4 sessionId and 8 title.
         */
        public static SessionLinkToken copy$default(SessionLinkToken sessionLinkToken, int start, String tokenText, String sessionId, String title, int mask, Object marker) {
            if ((mask & 1) != 0) {
                start = sessionLinkToken.start;
            }
            if ((mask & 2) != 0) {
                tokenText = sessionLinkToken.tokenText;
            }
            if ((mask & 4) != 0) {
                sessionId = sessionLinkToken.sessionId;
            }
            if ((mask & 8) != 0) {
                title = sessionLinkToken.title;
            }
            return sessionLinkToken.copy(start, tokenText, sessionId, title);
        }

        @Override
        public int getStart() {
            return this.start;
        }

        @Override
        public String getTokenText() {
            return this.tokenText;
        }

        @Override
        public int getEnd() {
            return InputTokenUtil.computeEnd(this);
        }

        public final SessionLinkToken copy(int start, String tokenText, String sessionId, String title) {
            Intrinsics.checkNotNullParameter(tokenText, "tokenText");
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            Intrinsics.checkNotNullParameter(title, "title");
            return new SessionLinkToken(start, tokenText, sessionId, title);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SessionLinkToken)) {
                return false;
            }
            SessionLinkToken sessionLinkToken = (SessionLinkToken) other;
            // Offsets count toward equality here too, so a shifted link differs from the original.
            return this.start == sessionLinkToken.start && Intrinsics.areEqual(this.tokenText, sessionLinkToken.tokenText) && Intrinsics.areEqual(this.sessionId, sessionLinkToken.sessionId) && Intrinsics.areEqual(this.title, sessionLinkToken.title);
        }

        public final String getSessionId() {
            return this.sessionId;
        }

        @Override
        public SessionLinkToken shiftBy(int delta) {
            // Mask 14 keeps everything except start. For example, start 10 with delta -4 gives 6.
            return copy$default(this, getStart() + delta, null, null, null, 14, null);
        }

        @Override
        public int hashCode() {
            return (((((Integer.hashCode(this.start) * 31) + this.tokenText.hashCode()) * 31) + this.sessionId.hashCode()) * 31) + this.title.hashCode();
        }

        @Override
        public String toString() {
            // The printed label is SessionLink, not the class name, just as MentionToken prints
            // Mention.
            return "SessionLink(start=" + this.start + ", tokenText=" + this.tokenText + ", sessionId=" + this.sessionId + ", title=" + this.title + ")";
        }
    }
}
