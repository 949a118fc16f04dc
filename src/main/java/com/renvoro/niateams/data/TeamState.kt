package com.renvoro.niateams.data

/** Which team the main tab shows: still loading, none, or one team. */
sealed class TeamState {
    /**
     * The teams are not known yet. This differs from NoTeam, which means they loaded and there is
     * none.
     */
    data object Loading : TeamState()
    data object NoTeam : TeamState()
    data class Team(val teamId: String) : TeamState()
}
