/*
 * Keeps the app-wide in-memory state for the following and mine session lists, the teams list and
 * per-session pending card counts, exposed as read-only StateFlows backed by private
 * MutableStateFlows. Loaders fill these flows from SessionCache first and then from BackendApi,
 * writing fresh results back to the cache. loadFollowingSessions uses a request generation counter
 * so that only the newest fetch is applied. Local edits go through updateFollowingList and
 * updateMineList, which replace the session with a matching id by a transformed copy. Remote
 * mutations run under a mutex, update the lists optimistically, and restore old values before
 * rethrowing if the API call fails.
 */
package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * 会话列表状态：
 *  - following / mine 两份主列表
 *  - teams 列表
 *  - 流式文字、caption 合成、thinking/toolCall
 *  - 待确认卡片数、错误信息、dirty 标志
 */
class SessionStore private constructor(private val context: Context) {

    /**
     * Built from the context passed to the constructor, which getInstance has already turned into
     * the application context.
     */
    private val api: BackendApi = BackendApi.getInstance(context)
    /**
     * SupervisorJob keeps one failed background reload from cancelling other launched jobs; jobs
     * run on the IO dispatcher and this class never cancels them.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        @Volatile private var instance: SessionStore? = null
        // Double-checked locking: the volatile read skips the lock once the store exists, and the
        // second check inside synchronized stops two threads from both constructing one.
        fun getInstance(ctx: Context): SessionStore =
            instance ?: synchronized(this) {
                // Stores the application context so the singleton does not hold an Activity; later
                // calls ignore their ctx argument.
                instance ?: SessionStore(ctx.applicationContext).also { instance = it }
            }

        /** 把 userId 对应 follower 的时间戳设为 timestamp；没有变化时返回原 session */
        fun stampFollower(session: Session, userId: String, timestamp: Instant): Session {
            val followers = session.followers
            // Null or empty follower lists return the same instance unchanged.
            if (followers.isNullOrEmpty()) return session
            val updated = followers.map { if (it.userId == userId) it.copy(lastReadAt = timestamp) else it }
            // List equality compares the followers by value, so when the user is absent or already
            // has this lastReadAt, the original session is returned instead of a copy.
            if (updated == followers) return session
            return session.copy(followers = updated)
        }
    }

    // ----------------------------------------------------------------
    //  对外 StateFlow
    // ----------------------------------------------------------------

    private val _followingSessions = MutableStateFlow<List<Session>>(emptyList())
    val followingSessions: StateFlow<List<Session>> = _followingSessions.asStateFlow()

    /**
     * Starts true so the list shows loading until either the cache prefill or the first fetch
     * clears it.
     */
    private val _followingLoading = MutableStateFlow(true)
    val followingLoading: StateFlow<Boolean> = _followingLoading.asStateFlow()

    private val _followingError = MutableStateFlow<String?>(null)
    val followingError: StateFlow<String?> = _followingError.asStateFlow()

    private val _mineSessions = MutableStateFlow<List<Session>>(emptyList())
    val mineSessions: StateFlow<List<Session>> = _mineSessions.asStateFlow()

    private val _pendingLoading = MutableStateFlow(false)
    private val pendingLoading: StateFlow<Boolean> = _pendingLoading.asStateFlow()

    private val _teamsError = MutableStateFlow<String?>(null)
    private val teamsError: StateFlow<String?> = _teamsError.asStateFlow()

    private val _panelExpanded = MutableStateFlow(false)
    val panelExpanded: StateFlow<Boolean> = _panelExpanded.asStateFlow()

    private val _teams = MutableStateFlow<List<Team>>(emptyList())
    val teams: StateFlow<List<Team>> = _teams.asStateFlow()

    /**
     * Maps session id to its count of cards awaiting confirmation.
     */
    private val _pendingCardCounts = MutableStateFlow<Map<String, Int>>(emptyMap())
    val pendingCardCounts: StateFlow<Map<String, Int>> = _pendingCardCounts.asStateFlow()

    // ----------------------------------------------------------------
    //  内部状态
    // ----------------------------------------------------------------

    @Volatile
    private var activeSessionId: String? = null

    /** "dirty" 标志：reset 时置为 true */
    @Volatile
    private var dirty: Boolean = true

    /** loadFollowing 请求代次：只有最新一次请求的结果会被应用 */
    private val followingRequestGeneration = AtomicReference(0)
    private val followingAppliedGeneration = AtomicReference(0)

    /** 互斥锁：串行化会话修改操作 */
    private val mutex = Mutex()

    /** 按 session 聚合的流式文字缓冲与最近一次 caption */
    private val streamingText = mutableMapOf<String, String>()
    /**
     * Remembers the caption last pushed for each session so putCaption can skip an identical
     * update that would otherwise rewrite both lists.
     */
    private val lastCaptions = mutableMapOf<String, String>()

    /** 新建会话后置顶保护的 session id，下一次 loadFollowing 应用后清空 */
    @Volatile
    private var stickySessionId: String? = null

    /** 从 UserStore 读取当前 user id，空串视为 null */
    fun getCurrentUserId(): String? {
        // Reads the current value synchronously; the result is null while no user is loaded.
        val uid = UserStore.getInstance(context).currentUserFlow.value?.userId
        return uid?.takeIf { it.isNotEmpty() }
    }

    // ================================================================
    //  session 生命周期
    // ================================================================

    fun onSessionOpened(sessionId: String) {
    }

    // ================================================================
    //  列表加载
    // ================================================================

    /** 从 cache 预填仍为空的列表 */
    suspend fun loadSessionLists() {
        // Each list is replaced only if the cached copy is non-empty and the in-memory list is
        // still empty, so data already fetched from the server is not overwritten by the cache.
        val cache = SessionCache.getInstance(context)
        val following = cache.read(SessionCache.CacheSlot.FOLLOWING_SESSIONS, Session.serializer())
        val mine = cache.read(SessionCache.CacheSlot.MINE_SESSIONS, Session.serializer())
        val teams = cache.read(SessionCache.CacheSlot.TEAMS, Team.serializer())
        if (!following.isNullOrEmpty() && _followingSessions.value.isEmpty()) {
            _followingSessions.value = following
            // Cached following data counts as loaded, hiding the spinner before the network fetch
            // finishes.
            _followingLoading.value = false
        }
        if (!mine.isNullOrEmpty() && _mineSessions.value.isEmpty()) {
            _mineSessions.value = mine
        }
        if (!teams.isNullOrEmpty() && _teams.value.isEmpty()) {
            _teams.value = teams
        }
    }

    suspend fun loadFollowingSessions() {
        _followingError.value = null
        // Each call takes a new generation number. If calls A (gen 1) and B (gen 2) overlap, A's
        // result is dropped at the check below even if it arrives last.
        val gen = followingRequestGeneration.updateAndGet { it + 1 }
        Log.i("SessionStore", "[VoiceList] loadFollowing start: gen=$gen, beforeSize=${_followingSessions.value.size}, topBefore=${_followingSessions.value.firstOrNull()?.id}, sticky=$stickySessionId")
        // Shows the spinner only when the list is empty; a refresh over an existing list keeps the
        // old rows visible.
        if (_followingSessions.value.isEmpty()) {
            _followingLoading.value = true
        }
        try {
            val raw = api.getFollowing()
            Log.i("SessionStore", "[VoiceList] loadFollowing fetched ${raw.size} items, top3=${raw.take(3).map { it.id }}")
            // Compares against the counter's current value, so only the most recently started
            // request applies its result.
            if (gen == followingRequestGeneration.get()) {
                val userId = this.getCurrentUserId()
                // Derives isPinned from the current user's own follower entry; sessions where that
                // entry is missing or unpinned are left as the server sent them.
                val rawWithPin = if (userId != null) {
                    raw.map { s ->
                        val entry = s.followers?.firstOrNull { it.userId == userId }
                        if (entry?.pinned == true) s.copy(isPinned = true) else s
                    }
                } else raw

                // sticky session 保护
                val finalList = run {
                    val st = stickySessionId
                    // If the newly created session is not in the server list yet, the local copy
                    // is put first so it does not vanish from the screen.
                    if (st != null && rawWithPin.none { it.id == st }) {
                        // 服务端结果缺少 sticky 会话时，从旧列表嫁接回顶部
                        val local = _followingSessions.value.firstOrNull { it.id == st }
                        if (local != null) {
                            Log.w("SessionStore", "[VoiceList] sticky session $st missing from server fetch, grafting on top")
                            listOf(local) + rawWithPin
                        } else rawWithPin
                    } else rawWithPin
                }
                // Protection lasts for one applied fetch and is cleared whether or not grafting
                // happened; fetches rejected by the generation check leave it set.
                stickySessionId = null

                _followingSessions.value = finalList
                Log.i("SessionStore", "[VoiceList] loadFollowing applied: afterSize=${finalList.size}, topAfter=${finalList.firstOrNull()?.id}")
                // The applied list, including any grafted session, is written to the cache.
                SessionCache.getInstance(context).write(
                    finalList,
                    SessionCache.CacheSlot.FOLLOWING_SESSIONS,
                    Session.serializer(),
                )
                Log.d("SessionStore", "Loaded ${finalList.size} following sessions")
            } else {
                Log.i("SessionStore", "[VoiceList] loadFollowing gen mismatch, skip apply")
            }
        } catch (e: BackendApi.ApiException) {
            // A 401 logs the user out instead of showing an error; any other HTTP code becomes an
            // error message with that code.
            if (e.code == 401) {
                AuthManager.getInstance(context).logout()
            } else {
                _followingError.value = "加载失败 (HTTP ${e.code})"
            }
        } catch (e: Throwable) {
            // Any other failure keeps the current list and shows the exception message, or a
            // fallback when the message is null.
            Log.e("SessionStore", "loadFollowing error", e)
            _followingError.value = "网络错误: ${e.message ?: "未知"}"
        } finally {
            // Runs after success, failure and skipped generations alike, so the spinner is turned
            // off however the fetch ends.
            _followingLoading.value = false
        }
    }

    suspend fun loadPendingCardCounts() {
        try {
            // Replaces the whole map at once; if a session id appears twice, associate keeps the
            // last count.
            _pendingCardCounts.value = api.getPendingCardCounts().associate { it.sessionId to it.count }
        } catch (e: Throwable) {
            // On failure the previous counts stay, so a failed call does not clear badges.
            Log.d("SessionStore", "loadPendingCardCounts failed (keeping last): ${e.message}")
        }
    }

    suspend fun loadTeams() {
        val cache = SessionCache.getInstance(context)
        // Same prefill rule as loadSessionLists: cached teams are shown only if nothing is loaded
        // yet.
        if (_teams.value.isEmpty()) {
            val cached = cache.read(SessionCache.CacheSlot.TEAMS, Team.serializer())
            if (!cached.isNullOrEmpty()) {
                _teams.value = cached
            }
        }
        try {
            val fresh = api.getTeams()
            // The fresh list replaces the current one even when it is empty.
            _teams.value = fresh
            // 预热 UserStore
            val uids = fresh.asSequence()
                .flatMap { t -> t.members.asSequence() }
                .mapNotNull { it.userId?.takeIf { id -> id.isNotBlank() } }
                .toSet()
            // Only distinct non-blank member ids are collected; if no team has such a member, both
            // the profile prefetch and the member upsert are skipped.
            if (uids.isNotEmpty()) {
                val userStore = UserStore.getInstance(context)
                userStore.prefetchProfiles(uids)
                val flatMembers = ArrayList<TeamMemberRef>()
                for (t in fresh) flatMembers.addAll(t.members)
                // Every member of every team is passed to the upsert, including members without a
                // user id.
                userStore.upsertTeamMembers(flatMembers)
            }
            // The cache is written last, so if the prefetch or upsert throws, the new list is
            // already shown but the cache keeps its older copy.
            cache.write(fresh, SessionCache.CacheSlot.TEAMS, Team.serializer())
        } catch (e: Throwable) {
            // Failures are only logged; the teams flow keeps its last value.
            Log.w("SessionStore", "loadTeams failed: ${e.message}")
        }
    }

    // ================================================================
    //  会话操作（mutation）
    // ================================================================

    fun followSession(sessionId: String) {
        // Without a signed-in user id nothing is changed.
        val uid = getCurrentUserId() ?: return
        // One timestamp is shared by both lists, so the session shows the same read time in each.
        val now = Clock.System.now()
        updateFollowingList(sessionId) { stampFollower(it, uid, now) }
        updateMineList(sessionId) { stampFollower(it, uid, now) }
    }

    /** 把自己在 followers 中的 mention 时间戳设为 `maxCursor`；为空或解析失败时取当前时间 */
    fun snoozeSession(sessionId: String, maxCursor: String?) {
        val uid = getCurrentUserId() ?: return
        // An unparsable cursor falls back to the current time, the same as a null one.
        val ts = maxCursor?.let {
            try { Instant.parse(it) } catch (_: Throwable) { null }
        } ?: Clock.System.now()
        // Sessions with a null follower list are returned unchanged; unlike stampFollower, a copy
        // is made even when no entry matches the user.
        val transform: (Session) -> Session = { s ->
            val followers = s.followers?.map { if (it.userId == uid) it.copy(lastMentionedAt = ts) else it }
            if (followers != null) s.copy(followers = followers) else s
        }
        updateFollowingList(sessionId, transform)
        updateMineList(sessionId, transform)
    }

    fun setPendingCardCount(sessionId: String, count: Int) {
        // update may rerun this lambda if another write races it, so it stays free of side
        // effects. Returning current when nothing changes keeps the same map instance.
        _pendingCardCounts.update { current ->
            if (count <= 0) {
                // Zero or negative counts remove the entry instead of storing it. Example: count 0
                // for an absent id keeps the map, while count 5 for an id holding 3 replaces it.
                if (!current.containsKey(sessionId)) current else current - sessionId
            } else {
                if (current[sessionId] == count) current
                else current + (sessionId to count)
            }
        }
    }

    // ================================================================
    //  流式消息
    // ================================================================

    fun startThinking(sessionId: String, msgId: String?) {
        // Only events with a null msgId change the list caption; events that carry a message id
        // are ignored here.
        if (msgId != null) return
        // Drops the buffered text so the next text delta starts a new caption instead of appending
        // to the earlier one.
        streamingText.remove(sessionId)
        putCaption(sessionId, "思考中…")
    }

    fun appendToolCall(sessionId: String, name: String, detail: String, msgId: String?) {
        if (msgId != null) return
        streamingText.remove(sessionId)
        // Example: name "search" with detail "weather" gives "search: weather"; an empty detail
        // leaves just the name, and an empty name and detail set nothing.
        val caption = if (detail.isNotEmpty()) "$name: $detail" else name
        if (caption.isNotEmpty()) putCaption(sessionId, caption)
    }

    fun appendStreamingText(sessionId: String, delta: String, msgId: String?) {
        if (msgId != null) return
        if (delta.isEmpty()) return
        // The buffer is capped at 200 chars; once full, later deltas are appended and then cut off
        // again, so the caption stops changing.
        var buf = streamingText[sessionId].orEmpty() + delta
        if (buf.length > 200) buf = buf.substring(0, 200)
        streamingText[sessionId] = buf

        // The caption source is the buffer up to the first newline, or the whole buffer if there
        // is none.
        val firstLine = buf.indexOfFirst { it == '\n' }
            .let { if (it < 0) buf.length else it }
        var caption = buf.substring(0, firstLine.coerceAtMost(buf.length))
        // Example: a 75-char first line becomes its first 60 chars plus an ellipsis, 61 chars in
        // all; a 60-char line is kept as it is.
        if (caption.length > 60) {
            caption = caption.substring(0, 60) + "…"
        }
        // A buffer starting with a newline gives an empty caption, which is skipped, leaving the
        // previous caption in place.
        if (caption.isNotEmpty()) putCaption(sessionId, caption)
    }

    fun clearSessionCaches(sessionId: String) {
        // Clearing the last caption too means a later identical caption is not swallowed by
        // putCaption's duplicate check.
        streamingText.remove(sessionId)
        lastCaptions.remove(sessionId)
        updateFollowingList(sessionId) { it.copy(runningPreview = null) }
        updateMineList(sessionId) { it.copy(runningPreview = null) }
    }

    fun onSessionStarted(sessionId: String, msgId: String?) {
    }

    fun onSessionFinished(sessionId: String, msgId: String?) {
    }

    fun onSessionCancelled(sessionId: String, msgId: String?) {
    }

    fun clearSessionStatus(sessionId: String) {
        clearSessionCaches(sessionId)
    }

    // ================================================================
    //  UI 辅助
    // ================================================================

    fun setPanelExpanded(expanded: Boolean) {
        _panelExpanded.value = expanded
    }

    // ================================================================
    //  本地 CRUD
    // ================================================================

    fun sendSessionMessage(sessionId: String, senderName: String?, content: String) {
        // Only the preview, with its sender prefix, and updatedAt change; title, running, error
        // and privacy stay as they are.
        updateSession(
            sessionId,
            title = null,
            preview = content,
            senderName = senderName,
            hasUnread = null,
        )
    }

    fun updateSession(
        sessionId: String,
        title: String?,
        preview: String?,
        senderName: String?,
        hasUnread: Boolean?,
        attachError: Boolean = false,
        errorInfo: SessionErrorInfo? = null,
        isPrivate: Boolean? = null,
    ) {
        // Every matched session gets updatedAt set to now, even when all optional arguments are
        // null.
        val now = Clock.System.now()
        // Each non-null argument overwrites one field, and hasUnread is written into running.
        // Example: sender "Guide" with preview "hi" gives "Guide: hi", while a blank sender or
        // "Nia" gives just "hi". With attachError true, errorInfo is written even when it is null.
        val transform: (Session) -> Session = { s ->
            var next = s
            if (title != null) next = next.copy(title = title)
            if (hasUnread != null) next = next.copy(running = hasUnread)
            // 发送者名不为空且不是 "Nia" 时加前缀
            if (preview != null) next = next.copy(
                _lastMessageOverride = if (!senderName.isNullOrBlank() && senderName != "Nia") "$senderName: $preview" else preview,
            )
            if (attachError) next = next.copy(_currentError = errorInfo)
            if (isPrivate != null) next = next.copy(isPrivate = isPrivate)
            next.copy(updatedAt = now)
        }
        updateFollowingList(sessionId, transform)
        updateMineList(sessionId, transform)
    }

    fun markSessionRead(sessionId: String) {
        // clearSessionCaches runs first, which also sets runningPreview to null, and then running
        // is set on both lists.
        clearSessionCaches(sessionId)
        updateFollowingList(sessionId) { it.copy(running = true) }
        updateMineList(sessionId) { it.copy(running = true) }
    }

    /**
     * Each call makes a network request, and the result is not merged into the lists.
     */
    suspend fun fetchSession(sessionId: String): Session = api.getSessionDetail(sessionId).session

    /**
     * Keeps the last limit messages, or all of them when limit is null. Example: limit 20 on 50
     * messages returns the final 20; a negative limit makes takeLast throw.
     */
    suspend fun fetchMessages(sessionId: String, limit: Int? = null) = api.getSessionDetail(sessionId).envelope.messages.takeLast(limit ?: Int.MAX_VALUE)

    /**
     * Changes local state only; no API call is made.
     */
    fun updateSessionRenamed(sessionId: String, title: String) {
        updateFollowingList(sessionId) { it.copy(title = title) }
        updateMineList(sessionId) { it.copy(title = title) }
    }

    suspend fun setPrivate(sessionId: String, isPrivate: Boolean) {
        // Holding the mutex keeps the optimistic update, the call and any rollback from
        // interleaving with other locked mutations.
        mutex.withLock {
            updateFollowingList(sessionId) { it.copy(isPrivate = isPrivate) }
            updateMineList(sessionId) { it.copy(isPrivate = isPrivate) }
            try {
                api.updatePrivacy(sessionId, isPrivate)
            } catch (e: Throwable) {
                Log.e("SessionStore", "updateSessionPrivacy failed", e)
                // The rollback writes the opposite of the requested value into both lists, then
                // rethrows so the caller sees the failure.
                updateFollowingList(sessionId) { it.copy(isPrivate = !isPrivate) }
                updateMineList(sessionId) { it.copy(isPrivate = !isPrivate) }
                throw e
            }
        }
    }

    // ================================================================
    //  新建 / 加入
    // ================================================================

    suspend fun joinSession(sessionShareId: String): JoinSessionResponse {
        val resp = api.joinSession(sessionShareId)
        // The refresh is launched in the background, so the response returns without waiting for
        // it; refresh errors surface through followingError.
        scope.launch { loadFollowingSessions() }
        return resp
    }

    suspend fun createSession(
        title: String,
        systemPrompt: String,
        agentId: String,
        agentList: List<Attachment>?,
        inheritedTeam: Team?,
    ): Session {
        // When a team is given, its agentName and agentAvatar replace the values the server
        // returned.
        val session = api.createSession(title, systemPrompt, agentId, agentList)
        // 把 Team 的 agent 字段打到新建的 Session 上
        val patched = if (inheritedTeam != null) {
            session.copy(agentName = inheritedTeam.agentName, agentAvatar = inheritedTeam.agentAvatar)
        } else session
        // stickySessionId 保护新会话不被紧随的 loadFollowingSessions 顶掉
        stickySessionId = patched.id
        // The sticky id is set before prepending, so any following fetch applied after this keeps
        // the new session on top even if the server leaves it out.
        prependSession(patched)
        return patched
    }

    fun prependSession(session: Session) {
        _followingSessions.update { list ->
            val alreadyContains = list.any { it.id == session.id }
            Log.i("SessionStore", "[VoiceList] prepend: sid=${session.id}, beforeSize=${list.size}, alreadyContains=$alreadyContains")
            // A session whose id is already listed is not added twice; the existing entry keeps
            // its position and content.
            if (alreadyContains) list else listOf(session) + list
        }
        Log.i("SessionStore", "[VoiceList] prepend done: afterSize=${_followingSessions.value.size}, top=${_followingSessions.value.firstOrNull()?.id}")
    }

    // ================================================================
    //  重试（界面以 leaveSession 之名调用）
    // ================================================================

    suspend fun leaveSession(sessionId: String) {
        // The lists are cleared only after the retry call returns; if it throws, the error fields
        // stay.
        api.retrySession(sessionId)
        val cleared: (Session) -> Session = { it.copy(lastError = null, error = null, _currentError = null, agentStatus = null) }
        updateFollowingList(sessionId, cleared)
        updateMineList(sessionId, cleared)
    }

    /** session 不在 following 列表里时，重新拉取 following 列表 */
    fun loadFollowingIfMissing(sessionId: String) {
        // Only the following list is checked; a session present just in mine still triggers a
        // reload.
        if (_followingSessions.value.any { it.id == sessionId }) return
        scope.launch { loadFollowingSessions() }
    }

    fun updateSessionAttachment(
        sessionId: String,
        title: String?,
        preview: String?,
        speaker: String?,
        avatar: String?,
        color: Double,
    ) {
        // The caches are cleared first, so the streaming caption is dropped whatever follows.
        clearSessionCaches(sessionId)
        // An error record is built only when preview or speaker is non-blank. The arguments fill
        // SessionErrorInfo as turnId, code, message, detail and timestamp.
        val error = if (!preview.isNullOrBlank() || !speaker.isNullOrBlank()) {
            SessionErrorInfo(
                turnId = title,
                code = preview,
                message = speaker,
                detail = avatar,
                timestamp = color,
            )
        } else null
        // running is set to false in every case; _currentError is replaced only when an error was
        // built, otherwise any existing error stays.
        val transform: (Session) -> Session = { s ->
            val next = s.copy(running = false)
            if (error != null) next.copy(_currentError = error) else next
        }
        updateFollowingList(sessionId, transform)
        updateMineList(sessionId, transform)
    }

    // ================================================================
    //  置顶 / 取消关注 / 重命名
    // ================================================================

    suspend fun togglePin(session: Session) {
        mutex.withLock {
            // The pin state is read from the passed session, not from the list, so the caller
            // should pass a current snapshot.
            val wasPinned = session.isPinned ?: false
            val willPin = !wasPinned
            val action = if (wasPinned) "unpin" else "pin"
            val sessionId = session.id
            // The optimistic flip touches only the following list.
            updateFollowingList(sessionId) { it.copy(isPinned = willPin) }
            try {
                // On success the list is reloaded while the mutex is still held;
                // loadFollowingSessions catches its own errors, so a failed reload does not
                // trigger the rollback below.
                api.followSession(sessionId, action)
                // 动作成功后重新加载 following 列表
                loadFollowingSessions()
            } catch (e: Throwable) {
                Log.e("SessionStore", "togglePin failed", e)
                // Restores wasPinned and rethrows.
                updateFollowingList(sessionId) { it.copy(isPinned = !willPin) }
                throw e
            }
        }
    }

    suspend fun unfollowSession(session: Session) {
        mutex.withLock {
            // The session and its index are captured before removal so a failed call can put the
            // row back.
            val oldList = _followingSessions.value
            val removed = oldList.firstOrNull { it.id == session.id }
            val idx = oldList.indexOfFirst { it.id == session.id }
            if (idx >= 0) {
                _followingSessions.update { list -> list.filterNot { it.id == session.id } }
            }
            try {
                api.followSession(session.id, "unfollow")
            } catch (e: Throwable) {
                Log.e("SessionStore", "unfollow failed", e)
                if (idx >= 0 && removed != null) {
                    // Reinserts at the old index, clamped to the current size; example: old index
                    // 5 in a 3-item list appends at position 3.
                    _followingSessions.update { list ->
                        list.toMutableList().apply { add(idx.coerceAtMost(size), removed) }
                    }
                }
                throw e
            }
        }
    }

    suspend fun renameSessionRemote(sessionId: String, newTitle: String) {
        mutex.withLock {
            val title = newTitle.trim()
            // A blank or whitespace-only title returns early without touching the lists or the
            // API; returning out of withLock releases the mutex.
            if (title.isBlank()) return
            // Old titles are captured per list because the two lists may hold different copies of
            // the session.
            val oldTitleFollowing = _followingSessions.value.firstOrNull { it.id == sessionId }?.title
            val oldTitleMine = _mineSessions.value.firstOrNull { it.id == sessionId }?.title
            updateFollowingList(sessionId) { it.copy(title = title) }
            _mineSessions.update { list ->
                list.map { if (it.id == sessionId) it.copy(title = title) else it }
            }
            try {
                api.renameSession(sessionId, title)
            } catch (e: Throwable) {
                Log.e("SessionStore", "rename failed", e)
                // A session missing from a list had a null title captured, but no match exists
                // there, so nothing is written.
                updateFollowingList(sessionId) { it.copy(title = oldTitleFollowing) }
                _mineSessions.update { list ->
                    list.map { if (it.id == sessionId) it.copy(title = oldTitleMine) else it }
                }
                throw e
            }
        }
    }

    // ================================================================
    //  分享 / 邀请
    // ================================================================

    /** 由分享 token 生成分享 URL */
    fun buildShareUrl(token: String): String = "https://share.example/s/$token"

    /** 为会话生成分享 token */
    suspend fun fetchSessionPage(sessionId: String): ShareTokenResponse = api.createShareToken(sessionId, null)

    // ================================================================
    //  持久化
    // ================================================================

    fun persistSessions() {
        // Empty lists are not written, so persisting after reset does not erase the last cached
        // copy.
        val following = _followingSessions.value
        val mine = _mineSessions.value
        val cache = SessionCache.getInstance(context)
        if (following.isNotEmpty()) {
            cache.write(following, SessionCache.CacheSlot.FOLLOWING_SESSIONS, Session.serializer())
        }
        if (mine.isNotEmpty()) {
            cache.write(mine, SessionCache.CacheSlot.MINE_SESSIONS, Session.serializer())
        }
    }

    /** 清空内存状态 */
    fun reset() {
        // Only in-memory flows and flags are cleared; the cache, streaming buffers, captions,
        // sticky id and panel state are kept, so loadSessionLists can refill from the cache.
        _followingSessions.value = emptyList()
        _mineSessions.value = emptyList()
        _teams.value = emptyList()
        _pendingCardCounts.value = emptyMap()
        _followingError.value = null
        _teamsError.value = null
        activeSessionId = null
        dirty = true
    }

    // ------------------------------- 内部辅助 --------------------------

    private fun updateFollowingList(sessionId: String, transform: (Session) -> Session) {
        // update may rerun this lambda under contention, so transform should have no side effects.
        // An unknown id returns the same list instance; only the first matching session is
        // changed.
        _followingSessions.update { list ->
            val idx = list.indexOfFirst { it.id == sessionId }
            if (idx >= 0) list.toMutableList().also { it[idx] = transform(it[idx]) } else list
        }
    }

    private fun updateMineList(sessionId: String, transform: (Session) -> Session) {
        // Same rule as updateFollowingList, applied to the mine list.
        _mineSessions.update { list ->
            val idx = list.indexOfFirst { it.id == sessionId }
            if (idx >= 0) list.toMutableList().also { it[idx] = transform(it[idx]) } else list
        }
    }

    private fun putCaption(sessionId: String, text: String) {
        // A caption equal to the last one returns early, sparing two list copies.
        if (lastCaptions[sessionId] == text) return
        lastCaptions[sessionId] = text
        updateFollowingList(sessionId) { it.copy(runningPreview = text) }
        updateMineList(sessionId) { it.copy(runningPreview = text) }
    }

    /** 在已加载的会话中按 teamId 查找非空的 agentName */
    fun getAgentNameForTeam(teamId: String): String? {
        // A blank teamId returns null without searching; otherwise following is searched before
        // mine, and the first session with a non-blank agentName wins.
        if (teamId.isBlank()) return null
        val inList = (_followingSessions.value.asSequence() + _mineSessions.value.asSequence())
            .firstOrNull { it.teamId == teamId && !it.agentName.isNullOrBlank() }
        return inList?.agentName
    }
}
