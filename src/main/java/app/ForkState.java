/*
 * Holds process-wide state for starting a new session from an existing document or session. That
 * state is the current session id plus two pending fork payloads, each in its own StateFlow, with
 * null meaning nothing is pending. Producers call the set methods. A payload stays in its flow
 * until cleared with clearForkPayload, clearSessionPayload or their static dismiss wrappers, so
 * any new collector still receives it. clearAll resets all three flows.
 */
package app;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ForkState {
    public static final ForkState INSTANCE = new ForkState();
    /**
     * Starts as null. A StateFlow skips a new value equal to the current one, so setting the same
     * id again notifies no collector.
     */
    public static final MutableStateFlow sessionIdFlow = StateFlowKt.MutableStateFlow(null);
    /**
     * asStateFlow gives a read-only view of the same flow, so readers see every setValue made
     * here.
     */
    public static final StateFlow sessionIdState = FlowKt.asStateFlow(sessionIdFlow);
    /**
     * The payload flows compare values with the nested classes' equals. Re-setting a payload with
     * identical fields emits nothing, while one that differs only in viewportStart does emit.
     */
    public static final MutableStateFlow forkPayloadFlow = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow forkPayloadState = FlowKt.asStateFlow(forkPayloadFlow);
    public static final MutableStateFlow sessionPayloadFlow = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow sessionPayloadState = FlowKt.asStateFlow(sessionPayloadFlow);
    /** The pending forks and their clearing under the names the new-session screen reads them by. */
    public static final StateFlow<ForkFromDocument> pendingForkFromDocument = forkPayloadState;
    public static final StateFlow<ForkFromSession> pendingForkFromSession = sessionPayloadState;
    public static final int $stable;

    static {
        $stable = 8;
    }

    private ForkState() {
    }

    public final StateFlow getSessionIdState() {
        return sessionIdState;
    }

    public final StateFlow getForkPayloadState() {
        return forkPayloadState;
    }

    public final StateFlow getSessionPayloadState() {
        return sessionPayloadState;
    }

    public final void setSessionId(String sessionId) {
        if (sessionId != null) {
            // Null and blank ids are ignored and leave the previous id in place; only
            // clearSessionId or clearAll set it back to null. For example, setSessionId("  ")
            // keeps the current id.
            String value = StringsKt.isBlank(sessionId) ? null : sessionId;
            if (value != null) {
                sessionIdFlow.setValue(value);
            }
        }
    }

    public final void clearSessionId() {
        sessionIdFlow.setValue(null);
    }

    public final void setForkPayload(ForkFromDocument payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        forkPayloadFlow.setValue(payload);
    }

    public final void clearForkPayload() {
        forkPayloadFlow.setValue(null);
    }

    public final void setSessionPayload(ForkFromSession payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        sessionPayloadFlow.setValue(payload);
    }

    public final void clearSessionPayload() {
        sessionPayloadFlow.setValue(null);
    }

    /**
     * Static entry points that clear the pending payloads on the singleton.
     */
    public static void dismissFork() {
        INSTANCE.clearForkPayload();
    }

    public static void dismissForkFromSession() {
        INSTANCE.clearSessionPayload();
    }

    /**
     * These are three separate writes, not one atomic update, so a collector of one flow may run
     * before the later flows are cleared.
     */
    public final void clearAll() {
        sessionIdFlow.setValue(null);
        forkPayloadFlow.setValue(null);
        sessionPayloadFlow.setValue(null);
    }

    /**
     * Value holder for a fork started from a file. The viewport bounds are nullable Integers and
     * may be absent.
     */
    public static final class ForkFromDocument {
        public final String teamId;
        public final String filePath;
        public final String fileName;
        public final Integer viewportStart;
        public final Integer viewportEnd;

        /**
         * teamId, filePath and fileName are checked non-null here, and hashCode relies on that
         * when it calls their hashCode directly.
         */
        public ForkFromDocument(String teamId, String filePath, String fileName, Integer viewportStart, Integer viewportEnd) {
            Intrinsics.checkNotNullParameter(teamId, "teamId");
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            this.teamId = teamId;
            this.filePath = filePath;
            this.fileName = fileName;
            this.viewportStart = viewportStart;
            this.viewportEnd = viewportEnd;
        }

        public final String getFileName() {
            return this.fileName;
        }

        public final String getFilePath() {
            return this.filePath;
        }

        public final String getTeamId() {
            return this.teamId;
        }

        public final Integer getViewportEnd() {
            return this.viewportEnd;
        }

        public final Integer getViewportStart() {
            return this.viewportStart;
        }

        /** The file path and the visible lines under the names the new-session screen reads them by. */
        public final String getPath() {
            return this.filePath;
        }

        public final Integer getStartLine() {
            return this.viewportStart;
        }

        public final Integer getEndLine() {
            return this.viewportEnd;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ForkFromDocument)) {
                return false;
            } else {
                ForkFromDocument that = (ForkFromDocument) other;
                if (!Intrinsics.areEqual(this.teamId, that.teamId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.filePath, that.filePath)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.fileName, that.fileName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.viewportStart, that.viewportStart)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.viewportEnd, that.viewportEnd);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the five fields in declaration order with the usual 31 multiplier, and a
            // null viewport bound contributes 0. It uses the same fields as equals, so equal
            // objects hash alike.
            int result = this.teamId.hashCode();
            result = result * 31 + this.filePath.hashCode();
            result = result * 31 + this.fileName.hashCode();
            result = result * 31;
            Integer start = this.viewportStart;
            result = (result + (start == null ? 0 : start.hashCode())) * 31;
            Integer end = this.viewportEnd;
            return result + (end != null ? end.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ForkFromDocument(teamId=" + this.teamId + ", filePath=" + this.filePath + ", fileName=" + this.fileName + ", viewportStart=" + this.viewportStart + ", viewportEnd=" + this.viewportEnd + ")";
        }
    }

    /**
     * Value holder for a fork started from an existing session; all three fields must be non-null.
     */
    public static final class ForkFromSession {
        public final String sessionId;
        public final String teamId;
        public final String title;

        public ForkFromSession(String sessionId, String teamId, String title) {
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            Intrinsics.checkNotNullParameter(teamId, "teamId");
            Intrinsics.checkNotNullParameter(title, "title");
            this.sessionId = sessionId;
            this.teamId = teamId;
            this.title = title;
        }

        public final String getSessionId() {
            return this.sessionId;
        }

        public final String getTeamId() {
            return this.teamId;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ForkFromSession)) {
                return false;
            } else {
                ForkFromSession that = (ForkFromSession) other;
                if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.teamId, that.teamId)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.title, that.title);
                }
            }
        }

        @Override
        public int hashCode() {
            // Computes hash = (sessionId.hash * 31 + teamId.hash) * 31 + title.hash, and int
            // overflow wraps silently.
            int result = this.sessionId.hashCode();
            result = result * 31 + this.teamId.hashCode();
            result = result * 31 + this.title.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ForkFromSession(sessionId=" + this.sessionId + ", teamId=" + this.teamId + ", title=" + this.title + ")";
        }
    }
}
