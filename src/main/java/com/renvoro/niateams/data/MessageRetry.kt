/*
 * Runs a suspend block up to delays.size times and returns its first successful result. It retries
 * only on server errors (5xx or 408) and on network IOExceptions; any other failure propagates at
 * once. After each failed attempt except the last, it waits a jittered version of that attempt's
 * base delay through the injected delay callback, so callers can supply their own clock and a
 * seeded Random. Retry and final-failure messages go to the logger, which defaults to Android Log.
 */
package com.renvoro.niateams.data

import android.util.Log
import java.io.IOException
import kotlin.random.Random

/**
 * 防闪断重试。
 *
 * - 退避序列：100ms / 300ms / 900ms，每个 jitter ±50%。
 * - 可重试：5xx / 408 + 网络异常（IOException，不含 CancellationException —— 协程取消必须立即透传）。
 * - 不可重试：其它 4xx（含 400/401/404/409 业务冲突）—— 立即抛出不再重试。
 * - 成功：返回 block 结果（一次成功就终止 retry）。
 * - 失败：抛出**最后一次**异常（含 status code/网络错误），日志 tag 为 retrySendMessage。
 *
 * `delay` 通过回调注入。
 */
internal suspend fun <T> sendWithRetry(
    block: suspend () -> T,
    delay: suspend (Long) -> Unit,
    random: Random = Random.Default,
    delays: LongArray = longArrayOf(100L, 300L, 900L),
    logger: (level: RetryLogLevel, message: String) -> Unit = ::defaultRetryLogger,
): T {
    var lastError: IOException? = null
    for ((idx, baseMs) in delays.withIndex()) {
        try {
            return block()
        } catch (e: BackendApi.ApiException) {
            lastError = e
            val code = e.code
            val retryable = code in 500..599 || code == 408
            if (!retryable) throw e
            if (idx == delays.size - 1) {
                logger(RetryLogLevel.ERROR, "failed after ${delays.size} attempts: $code")
                throw e
            }
            logger(
                RetryLogLevel.INFO,
                "$code, retrying · attempt=${idx + 1}/${delays.size}",
            )
        } catch (e: IOException) {
            lastError = e
            if (idx == delays.size - 1) {
                logger(RetryLogLevel.ERROR, "network error final: ${e.message}")
                throw e
            }
            logger(
                RetryLogLevel.INFO,
                "network error, retrying · attempt=${idx + 1}/${delays.size}: ${e.message}",
            )
        }
        // ±50% jitter：实际等待 ∈ [base/2, base*1.5]。
        val jittered = random.nextLong(baseMs / 2, baseMs * 3 / 2 + 1)
        // With base 300 the call is nextLong(150, 451), so the wait falls within 150..450 ms; the
        // +1 makes the upper bound inclusive.
        delay(jittered)
    }
    // 到这里意味着 delays 为空 —— 抛最后错误兜底。
    throw lastError ?: IOException("retrySendMessage loop exhausted without exception")
}

/** 默认 logger：按级别转发到 Android [Log]，tag 为 `retrySendMessage`。 */
private fun defaultRetryLogger(level: RetryLogLevel, message: String) {
    when (level) {
        RetryLogLevel.INFO -> Log.i("retrySendMessage", message)
        RetryLogLevel.ERROR -> Log.e("retrySendMessage", message)
    }
}

internal enum class RetryLogLevel { INFO, ERROR }
