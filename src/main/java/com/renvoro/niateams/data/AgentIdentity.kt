package com.renvoro.niateams.data

/** Where an agent's avatar comes from: an image address, or none (the initial is shown). */
sealed class AvatarSource {
    data class Url(val url: String) : AvatarSource()
    data object Initial : AvatarSource()
}

/**
 * The agent as rows and cells show it: its name (blank when it has none; callers pick their own fallback), its avatar
 * and the initial shown when there is no avatar image.
 */
data class AgentIdentity(val displayName: String, val avatarSource: AvatarSource) {
    val initial: String get() = displayName.trim().firstOrNull()?.uppercase() ?: "N"

    /** The same as [displayName], for callers that read it as a function. */
    fun displayName(): String = displayName

    /** The same as [avatarSource], for callers that read it as a function. */
    fun avatarSource(): AvatarSource = avatarSource
}

private fun agentIdentity(agentName: String?, agentAvatar: String?) = AgentIdentity(
    agentName.orEmpty().trim(),
    agentAvatar?.takeIf { it.isNotBlank() }?.let { AvatarSource.Url(it) } ?: AvatarSource.Initial,
)

fun Team.toAgentIdentity(): AgentIdentity = agentIdentity(agentName, agentAvatar)

fun Session.toAgentIdentity(): AgentIdentity = agentIdentity(agentName, agentAvatar)

fun AdminSession.toAgentIdentity(): AgentIdentity = agentIdentity(agentName, agentAvatar)
