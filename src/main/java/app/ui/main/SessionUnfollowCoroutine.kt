/*
 * Unfollows the session through the store and discards any thrown error. It then passes null to
 * setSessionState whether or not the unfollow succeeded.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore

/**
 * 在后台取消关注，忽略失败；最终收起菜单状态。
 */
internal suspend fun sessionUnfollowCoroutine(
    store: SessionStore,
    session: Session,
    state: MutableState<Session?>
) {
    try { store.unfollowSession(session) } catch (e: Throwable) {}
    setSessionState(state, null)
}
