/*
 * Toggles the session's pin through the store and discards any thrown error. It then passes null
 * to setSessionState whether or not the toggle succeeded.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore

/**
 * 执行置顶切换，忽略失败；最终收起菜单状态。
 */
internal suspend fun sessionTogglePinCoroutine(
    store: SessionStore,
    session: Session,
    state: MutableState<Session?>
) {
    try { store.togglePin(session) } catch (e: Throwable) {}
    setSessionState(state, null)
}
