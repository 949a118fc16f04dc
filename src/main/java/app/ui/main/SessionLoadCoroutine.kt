/*
 * Loads the following sessions and then the pending card counts, in that order. The finally block
 * passes false to setFlag even when either load throws.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.SessionStore

/**
 * 启动时的挂起动作：加载关注列表并预取待卡计数，结束后解除加载态。
 */
internal suspend fun sessionLoadCoroutine(
    store: SessionStore,
    flag: MutableState<Boolean>
) {
    try {
        store.loadFollowingSessions()
        store.loadPendingCardCounts()
    } finally {
        setFlag(flag, false)
    }
}
