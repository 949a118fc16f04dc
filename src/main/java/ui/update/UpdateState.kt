package ui.update

/** Where the forced update stands: downloading (Idle until the first step), waiting on the installer or on the install permission, or failed. */
sealed class UpdateState {
    data object Idle : UpdateState()
    data object Downloading : UpdateState()
    data object ReadyToInstall : UpdateState()
    data object NeedsPermission : UpdateState()
    /**
     * Failed is the only state that carries data: the message to show.
     */
    data class Failed(val message: String) : UpdateState()
}
