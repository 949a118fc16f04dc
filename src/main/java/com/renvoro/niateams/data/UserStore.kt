/*
 * Keeps the signed-in user and a shared map from user id to profile as StateFlows, saving the
 * current user to SessionCache and restoring it when the instance is created. prefetchProfiles
 * queues unknown ids under a Mutex and restarts a 50 ms delayed job. That job drains the queue,
 * fetches the ids in chunks and merges the results through upsertProfile, requeueing failed ids
 * for up to two more attempts. logout clears both flows, the cache and the queue.
 */
package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.renvoro.niateams.data.BackendApi.ApiException

/**
 * 1. 全局单例 currentUser（登录用户）
 * 2. 跨页面共享 userId → 真实姓名/头像的映射
 * 3. 批量 fetchUsers + 失败重试 + 避免重复请求相同 id
 */
class UserStore private constructor(private val appContext: Context) {

    companion object {
        @Volatile private var instance: UserStore? = null

        /**
         * Double-checked locking: the volatile field lets later callers skip the lock, and keeping
         * only applicationContext stops the singleton from holding on to an Activity.
         */
        fun getInstance(ctx: Context): UserStore =
            instance ?: synchronized(this) {
                instance ?: UserStore(ctx.applicationContext).also { instance = it }
            }
    }

    private val api = BackendApi.getInstance(appContext)
    private val sessionStore = SessionCache.getInstance(appContext)
    /**
     * SupervisorJob stops a failing child, such as a batch sync, from cancelling the hydration or
     * later prefetch jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ====== 全局 currentUser ======
    private val _currentUser = MutableStateFlow<User?>(null)
    val currentUserFlow: StateFlow<User?> = _currentUser.asStateFlow()

    // ====== 跨页面 userId → UserProfile 映射 ======
    // Declared before init: the cache load below may call upsertProfile before the constructor ends.
    private val _profiles = MutableStateFlow<Map<String, UserProfile>>(emptyMap())
    val profilesFlow: StateFlow<Map<String, UserProfile>> = _profiles.asStateFlow()

    init {
        // 启动时恢复缓存的 currentUser
        scope.launch {
            try {
                val cached = sessionStore.load(SessionCache.CacheSlot.CURRENT_USER, User.serializer())
                // The null check lets a setCurrentUser call that ran before the disk read finished
                // win over the older cached user.
                if (cached != null && _currentUser.value == null) {
                    _currentUser.value = cached
                    upsertProfile(cached.toUserProfile())
                    Log.d("UserStore", "Hydrated currentUser from cache")
                }
            } catch (e: Throwable) {
                Log.w("UserStore", "Hydrate currentUser failed", e)
            }
        }
    }

    // ====== 批量加载队列（去抖 + 失败重试） ======
    private val pendingIds = mutableSetOf<String>()
    private val mutex = Mutex()
    @Volatile private var syncJob: Job? = null

    fun setCurrentUser(user: User) {
        _currentUser.value = user
        upsertProfile(user.toUserProfile())
        sessionStore.save(user, SessionCache.CacheSlot.CURRENT_USER, User.serializer())
    }

    fun logout() {
        _currentUser.value = null
        _profiles.value = emptyMap()
        sessionStore.remove(SessionCache.CacheSlot.CURRENT_USER)
        // logout is not suspend, so it cannot wait for the mutex; tryLock takes it only if it is
        // free, and the finally releases it only when it was acquired.
        val locked = mutex.tryLock()
        try {
            pendingIds.clear()
            syncJob?.cancel()
            syncJob = null
        } finally {
            if (locked) mutex.unlock()
        }
    }

    /**
     * 对"id 未在 profiles 中"的批量触发 fetch（去抖 50ms 合并）。
     */
    fun prefetchProfiles(userIds: Collection<String>) {
        if (userIds.isEmpty()) return
        val current = _profiles.value
        // Blank ids and ids already in the map are dropped before any coroutine starts, so a call
        // for users who are all known does nothing.
        val missing = userIds.filter { it.isNotBlank() && !current.containsKey(it) }
        if (missing.isEmpty()) return
        scope.launch {
            mutex.withLock {
                val added = missing.filter { it !in pendingIds }
                pendingIds.addAll(added)
                // Returning when every id was already pending leaves the running timer alone
                // instead of restarting it.
                if (added.isEmpty()) return@launch
            }
            // Cancelling and relaunching makes this a debounce: calls with [a,b] and then [b,c]
            // less than 50 ms apart leave pending {a,b,c} and produce one fetch.
            syncJob?.cancel()
            syncJob = scope.launch {
                kotlinx.coroutines.delay(50)
                fetchPendingBatches(0)
            }
        }
    }

    /**
     * 把 profile 合并进全局映射，新值为空的字段保留旧值。
     */
    fun upsertProfile(profile: UserProfile) {
        if (profile.id.isEmpty()) return
        // update reruns the lambda until its compare-and-set succeeds, so concurrent upserts do
        // not drop each other's entries.
        _profiles.update { map ->
            val existing = map[profile.id]
            // name is always replaced, while avatarUrl, bio and email keep their old values when
            // the new ones are null.
            val merged = if (existing == null) profile else existing.copy(
                name = profile.name,
                avatarUrl = profile.avatarUrl ?: existing.avatarUrl,
                bio = profile.bio ?: existing.bio,
                email = profile.email ?: existing.email
            )
            map + (profile.id to merged)
        }
    }

    fun upsertProfiles(profiles: Collection<UserProfile>) {
        profiles.forEach { upsertProfile(it) }
    }

    /**
     * 把团队成员的 userId+name+avatarUrl 灌进全局映射。
     */
    fun upsertTeamMembers(members: List<TeamMemberRef>) {
        members.forEach { m ->
            val uid = m.userId?.takeIf { it.isNotBlank() } ?: return@forEach
            // Members with a blank or null userId, or a null name, are skipped.
            val uname = m.name ?: return@forEach
            upsertProfile(UserProfile(id = uid, name = uname, avatarUrl = m.avatarUrl))
        }
    }

    /**
     * 拉取当前登录用户。
     */
    suspend fun refreshProfile() {
        try {
            val user = api.getMe()
            setCurrentUser(user)
        } catch (e: ApiException) {
            Log.w("UserStore", "refreshProfile HTTP ${e.code}")
            // A 401 logs the whole app out through AuthManager; other failures are only logged and
            // leave the current user in place.
            if (e.code == 401) AuthManager.getInstance(appContext).logout()
        } catch (e: Throwable) {
            Log.w("UserStore", "refreshProfile failed", e)
        }
    }

    private suspend fun fetchPendingBatches(attempt: Int) {
        val batches = mutex.withLock {
            // Taking and clearing the set in one locked step means ids queued during the network
            // calls wait for the next job instead of being fetched twice.
            val snapshot = pendingIds.toList()
            pendingIds.clear()
            snapshot
        }
        if (batches.isEmpty()) return
        val batchSize = 50
        // Chunks are requested one after another, so 120 ids become requests of 50, 50 and 20.
        val deferred = batches.chunked(batchSize)
        val failedChunks = mutableListOf<String>()
        deferred.forEach { chunk ->
            try {
                val list = api.fetchUsersBatch(chunk)
                upsertProfiles(
                    list.map {
                        UserProfile(
                            id = it.userId,
                            name = it.name ?: "用户",
                            avatarUrl = it.avatarUrl,
                            bio = it.bio
                        )
                    }
                )
                Log.d("UserStore", "Batch loaded ${list.size}/${chunk.size} profiles")
            } catch (e: CancellationException) {
                // Logout or a newer prefetch cancelled the sync job: nothing is requeued or retried.
                throw e
            } catch (e: Throwable) {
                // Only ids still absent from the map are requeued, since another upsert may have
                // supplied some of them in the meantime.
                Log.w("UserStore", "Batch fetch failed (attempt ${attempt + 1}): ${e.message}")
                // 记录失败的 id，后续重试
                chunk.filterNot { id -> _profiles.value.containsKey(id) }
                    .let { failedChunks.addAll(it) }
            }
        }
        // attempt runs 0, 1, 2, so a failing id is tried at most three times, with a wait of 2000
        // ms before the second try and 4000 ms before the third.
        if (failedChunks.isNotEmpty() && attempt < 2) {
            val delayMs = (attempt + 1) * 2000L
            mutex.withLock { pendingIds.addAll(failedChunks) }
            // A prefetch during this wait cancels the job, but the requeued ids stay pending and
            // the new job fetches them starting again at attempt 0.
            syncJob = scope.launch {
                kotlinx.coroutines.delay(delayMs)
                fetchPendingBatches(attempt + 1)
            }
        }
    }
}
