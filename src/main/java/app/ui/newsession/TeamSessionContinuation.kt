/*
 * Creates a team session from the prompt. It resolves the selected team id and the matching team,
 * builds the message text from the prompt plus any fork sources, and passes them to
 * createSessionEntry. Each of the three outcome callbacks turns the loading flag off. An error
 * also writes its message into the draft, and creation clears attachments before reporting the new
 * session.
 */
package app.ui.newsession

import app.ForkState
import com.renvoro.niateams.data.AttachmentData
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import androidx.compose.runtime.MutableState

private suspend fun teamSessionContinuation(
    api: BackendApi,
    sessionStore: SessionStore,
    attachmentData: AttachmentData,
    prompt: String,
    forkDocument: ForkState.ForkFromDocument?,
    forkSession: ForkState.ForkFromSession?,
    draftTitle: String,
    selectedTeamRef: MutableState<Any?>,
    teamsRef: MutableState<Any?>,
    loadingRef: MutableState<Any?>,
    draftRef: MutableState<Any?>,
    onCreated: (Session) -> Unit,
) {
    // The !! throws when no team is selected, so a selection must exist before this runs.
    val selectedTeamId = getSelectedTeamId(selectedTeamRef)!!
    // Picks the snapshot entry whose id matches the selection; if none matches, null is passed on
    // as teamName.
    val teamName = getUploadSnapshot(teamsRef).firstOrNull { it.id == getSelectedTeamId(selectedTeamRef) }
    val messageContent = buildPromptText(prompt, forkDocument, forkSession)

    createSessionEntry(
        api = api,
        sessionStore = sessionStore,
        attachmentData = attachmentData,
        sessionTeamId = selectedTeamId,
        teamName = teamName,
        messageContent = messageContent,
        draftTitle = draftTitle,
        onSuccess = { endLoading(loadingRef) },
        onError = { message ->
            endLoadingWithMessage(loadingRef, draftRef, message)
        },
        onSessionCreated = { created ->
            endLoadingAndInvoke(attachmentData, onCreated, loadingRef, created)
        },
    )
}

private fun endLoading(
    loadingRef: MutableState<Any?>,
) {
    setAttachmentFlagRef(loadingRef, false)
}

private fun endLoadingWithMessage(
    loadingRef: MutableState<Any?>,
    draftRef: MutableState<Any?>,
    message: String,
) {
    setAttachmentFlagRef(loadingRef, false)
    // On failure, the error message replaces whatever draft text was there.
    setDraftTextValue(draftRef, message)
}

private fun endLoadingAndInvoke(
    attachmentData: AttachmentData,
    onCreated: (Session) -> Unit,
    loadingRef: MutableState<Any?>,
    created: Session,
) {
    setAttachmentFlagRef(loadingRef, false)
    // Attachments are cleared before onCreated runs, so the callback already sees an empty
    // AttachmentData.
    attachmentData.clear()
    onCreated(created)
}
