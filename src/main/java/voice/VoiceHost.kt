package voice

/** What the app does for voice messages (HostVoiceApi): send one with its attachments. */
interface VoiceHost {
    /**
     * Each attachment is a map of field names to values, any of which may be null.
     */
    suspend fun sendVoiceMessage(sessionId: String, text: String, localId: String, attachments: List<Map<String, Any?>>)
}

/**
 * Told how the transcript of a sent voice message was resolved (VoiceDualPathSender), with the time
 * it took since the send and the transcript length.
 */
fun interface VoiceDebugCallback {
    /**
     * errorCode may be null. What the ping sends is outcome.wireName, not the constant's name.
     */
    fun onOutcome(sessionId: String, messageId: String, outcome: VoiceOutcome, msSpent: Long, errorCode: Int?)
}

/** How a voice message's transcript was resolved; [wireName] is what the voice-debug ping sends. */
enum class VoiceOutcome(val wireName: String) {
    /** The recognizer gave an empty transcript: nothing is patched. */
    FinalEmpty("final_empty"),
    /** The transcript was there when the message was sent. */
    PrePostHit("pre_post_hit"),
    /** The transcript arrived after the message was sent, within the wait. */
    PostPostHit("post_post_hit"),
    /** No transcript within the wait. */
    WaitTimeout("wait_timeout"),
}
