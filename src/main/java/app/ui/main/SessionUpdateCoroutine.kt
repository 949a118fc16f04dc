/*
 * Tries the store's remote rename with newName first. If that throws, it records fallbackName, not
 * newName, through updateSessionRenamed instead.
 */
package app.ui.main

import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore

/**
 * 执行重命名：优先走远端持久化，失败时降级为本地重命名。
 */
internal suspend fun sessionUpdateCoroutine(
    store: SessionStore,
    session: Session,
    newName: String,
    fallbackName: String
) {
    try { store.renameSessionRemote(session.id, newName) } catch (e: Throwable) {
        store.updateSessionRenamed(session.id, fallbackName)
    }
}
