package com.renvoro.niateams.ui.web

import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.UserSearchResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.web.ChatComposerState
import ui.web.TriggerType

internal fun invokeWithScope(
    scope: CoroutineScope,
    composer: ChatComposerState,
    jobState: MutableState<Job?>,
    queryState: MutableState<String?>,
    suggestionsState: MutableState<List<UserSearchResult>>,
    loadingState: MutableState<Boolean>,
    api: BackendApi,
) {
    // Cancelling first stops an older pending search from overwriting results for newer input.
    // Every path below then sets loadingState again.
    jobState.value?.cancel()
    val trigger = composer.composerValue
    if (trigger?.type == TriggerType.MENTION) {
        val mention = trigger.query
        // An empty mention query clears suggestions without calling the backend.
        if (mention.isEmpty()) {
            suggestionsState.value = emptyList()
            loadingState.value = false
            return
        }
        loadingState.value = true
        // A job cancelled during the delay never reaches the search, so only the last call within
        // 250 ms queries the backend.
        jobState.value = scope.launch {
            // Debounce typing before searching.
            delay(250)
            val orgId = queryState.value
            // Without the session's organisation there is no one to search, so loading just ends.
            if (orgId.isNullOrBlank()) {
                loadingState.value = false
                return@launch
            }
            // On failure the previous suggestions stay as they are, and loading still ends. A
            // search cancelled by newer input ends here and leaves both to the newer one.
            runCatching { api.searchUsers(mention, orgId, limit = 8) }
                .onFailure { if (it is CancellationException) throw it }
                .onSuccess { suggestionsState.value = it }
            loadingState.value = false
        }
    } else {
        suggestionsState.value = emptyList()
        loadingState.value = false
    }
}
