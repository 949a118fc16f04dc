package app.ui.newsession

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.ForkState
import app.imagecrop.ImageCropContract
import com.renvoro.niateams.data.AttachmentData
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.HostVoiceApi
import com.renvoro.niateams.data.ModelPresetsStore
import com.renvoro.niateams.data.RecordingQueue
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Session as StoredSession
import stubs.speech.SpeechStandIn
import testsupport.AppTest
import testsupport.StandInTest
import testsupport.FedMic
import testsupport.FedMic.Companion.tone

/**
 * The new-session screen, opened from an agent of the main tab's contact strip, against the backend stand-in: what it
 * creates from the text, the attachments, the model, a fork and the voice.
 */
@RunWith(RobolectricTestRunner::class)
class NewSessionScreenTest : AppTest("alice") {
    private val ctx: Application = ApplicationProvider.getApplicationContext()
    private val activity get() = compose.activity
    /**
     * The session ids that exist before each test, so created() can find the single new one.
     */
    private lateinit var before: Set<String>

    /** A new process has no attachments left unsent by an earlier screen, nor voice state or recordings. */
    @Before
    fun newProcessState() {
        StandInTest.drop(RecordingQueue::class.java, "instance")
        StandInTest.drop(HostVoiceApi::class.java, "INSTANCE")
        File(ctx.cacheDir, "voice-fallback").deleteRecursively()
        (AttachmentData::class.java.getDeclaredField("kept").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        before = synchronized(backend.state) { backend.state.sessions.keys.toSet() }
    }

    /** Taps [agent] in the contact strip and waits for the new-session screen with that agent in its top bar. */
    private fun open(agent: String = "Nia") {
        await(tag = "list-sessions")
        compose.onNodeWithContentDescription("向 $agent 发起新会话").performClick()
        awaitThat { topBar().startsWith("切换 agent 或模型，当前 $agent") }
    }

    /**
     * Gives "" instead of throwing when no node matches, so awaitThat keeps polling.
     */
    private fun topBar() = compose.onAllNodesWithContentDescription("切换 agent 或模型", substring = true)
        .fetchSemanticsNodes().firstOrNull()?.config?.getOrElseNullable(SemanticsProperties.ContentDescription) { null }
        ?.firstOrNull().orEmpty()

    private fun type(text: String) {
        // The composer opens in voice mode. The keyboard button brings up the text field.
        compose.onNodeWithContentDescription("切换到键盘").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(text)
    }

    /** Sends; gives the session as the stand-in stored it, once the app has opened its chat. */
    private fun send(): StoredSession {
        compose.onNodeWithContentDescription("发送").performClick()
        return created()
    }

    private fun created(): StoredSession {
        awaitThat { synchronized(backend.state) { backend.state.sessions.keys.any { it !in before } } }
        // single fails if the test created more than one session.
        val stored = synchronized(backend.state) { backend.state.sessions.values.single { it._id !in before } }
        await(stored.title!!)
        compose.onNodeWithTag("list-sessions").assertDoesNotExist()
        // The chat shows its loading text once it has opened on the new session.
        await("加载中…")
        return stored
    }

    /**
     * A 96×64 PNG written to the cache, returned as a file Uri.
     */
    private fun picture(name: String): Uri = Uri.fromFile(File(ctx.cacheDir, name).also { f ->
        f.outputStream().use { Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    private fun attach(option: String) {
        compose.onNodeWithContentDescription("附件").performClick()
        await(option).performClick()
        // Lets the picker's launch settle so that answer() finds its intent.
        compose.waitForIdle()
    }

    /** Answers the activity the screen started last with [result]; gives the intent it was started with. */
    private fun answer(result: Intent): Intent {
        // Taking the next started activity consumes it, so each answer matches one launch.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result)
        return started
    }

    private fun uploaded(name: String) = awaitThat {
        compose.onAllNodesWithContentDescription("附件 $name，已上传", substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun emptyTextLeavesSendDisabled() {
        open()
        compose.onNodeWithContentDescription("切换到键盘").performClick()
        compose.onNodeWithContentDescription("发送").assertDoesNotExist()
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        // Whitespace-only text counts as empty: the send button still does not appear.
        compose.onNodeWithContentDescription("发送").assertDoesNotExist()
        compose.onNodeWithContentDescription("附件").assertExists()
    }

    @Test
    fun theTopBarsTeamButtonOpensTheTeamsSessions() {
        open()
        // The top bar's last button (the team's settings icon, beside the agent and model).
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 200f }.maxBy { it.boundsInRoot.left }
        compose.onNode(SemanticsMatcher("the team button") { it.id == button.id }).performClick()
        await(tag = "list-team-sessions")
    }

    @Test
    fun textCreatesTheSessionWithItAsTheFirstMessage() {
        open()
        type("帮我看看发布计划")
        val stored = send()
        // The default agent Nia creates sessions in t_dev with claude-sonnet.
        assertEquals("t_dev" to "claude-sonnet", stored.teamId to stored.model)
        assertEquals("帮我看看发布计划", stored.messages.single().content)
    }

    @Test
    fun aGalleryPictureIsUploadedAndSentWithTheFirstMessage() {
        open()
        attach("照片图库")
        val request = answer(Intent().setData(picture("whiteboard.png")))
        assertEquals(MediaStore.ACTION_PICK_IMAGES, request.action)
        uploaded("whiteboard.png")
        type("白板照片")
        val message = send().messages.single()
        assertEquals("白板照片", message.content)
        val sent = message.attachments!!.jsonArray.single().jsonObject
        assertEquals("whiteboard.png", sent["name"]!!.jsonPrimitive.content)
        // The uploaded file's key is the last path segment of its URL. Its stored size must equal
        // the PNG's length.
        val key = sent["url"]!!.jsonPrimitive.content.substringAfterLast('/')
        assertEquals(File(ctx.cacheDir, "whiteboard.png").length().toInt(), synchronized(backend.state) { backend.state.files.getValue(key).second.size })
        // After the send, going back and reopening must show no attachment row from the last
        // screen.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        open()
        compose.onNodeWithTag("scroll-attachments").assertDoesNotExist()
    }

    @Test
    fun aCameraPhotoGoesThroughTheCropperAndIsQueued() {
        // Gives the device a camera, and registers an activity that handles ACTION_CROP on images
        // so the crop intent resolves.
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val cropper = ComponentName("com.example.crop", "com.example.crop.CropActivity")
        shadowOf(ctx.packageManager).addActivityIfNotPresent(cropper)
        shadowOf(ctx.packageManager).addIntentFilterForActivity(cropper, IntentFilter(ImageCropContract.ACTION_CROP).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        })
        open()
        attach("拍照")
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        @Suppress("DEPRECATION") val photo = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Stands in for the camera app by writing the photo where EXTRA_OUTPUT points, under
        // cache/camera.
        File(picture("shot.png").path!!).copyTo(File(ctx.cacheDir, "camera/${photo.lastPathSegment}"))
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, Intent())
        compose.waitForIdle()

        val crop = answer(Intent().setData(picture("cropped.png")))
        // The cropper is started on the captured photo's Uri, and its answer is what gets
        // uploaded.
        assertEquals(ImageCropContract.ACTION_CROP to photo, crop.action to crop.data)
        uploaded("cropped.png")
    }

    @Test
    fun aFailedUploadIsRetriedByATapAndRemovedByItsCross() {
        open()
        // Nothing listens on port 1, so the upload fails. The finally block restores the hosts
        // even if the wait times out.
        System.setProperty("niateams.host.backend.example", "http://127.0.0.1:1")
        try {
            attach("选择文件")
            answer(Intent().setData(picture("plan.png")))
            awaitThat { compose.onAllNodesWithContentDescription("附件 plan.png，上传失败，点击重试").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            backend.pointHosts()
        }
        // The hosts are back, so the retry succeeds.
        compose.onNodeWithContentDescription("附件 plan.png，上传失败，点击重试").performClick()
        uploaded("plan.png")
        compose.onNodeWithContentDescription("移除").performClick()
        compose.onNodeWithTag("scroll-attachments").assertDoesNotExist()
    }

    @Test
    fun aChosenPresetModelCreatesTheSessionWithIt() {
        // Loads the presets first so the picker lists gpt-4o.
        runBlocking { ModelPresetsStore.refresh(ctx, BackendApi.getInstance(ctx)) }
        open()
        compose.onNodeWithContentDescription("切换 agent 或模型", substring = true).performClick()
        await(tag = "list-item-model-gpt-4o").performClick()
        awaitThat { topBar().endsWith("模型 gpt-4o") }
        type("用这个模型")
        assertEquals("gpt-4o", send().model)
    }

    @Test
    fun anAgentWithCursorCreatesWithItsCursorModel() {
        open("Cursor 助手")
        // The agent's Cursor model shows bare in the top bar, but the session stores it with the
        // "cursor:" prefix.
        awaitThat { topBar().endsWith("模型 claude-4-opus") }
        type("重构登录页")
        val stored = send()
        assertEquals("t_design" to "cursor:claude-4-opus", stored.teamId to stored.model)
    }

    @Test
    fun aDocumentForkShowsItsBannerAndSeedsTheMessageWithItsLink() {
        ForkState.INSTANCE.setForkPayload(ForkState.ForkFromDocument("t_dev", "docs/发布 计划.md", "发布 计划.md", 3, 9))
        open()
        compose.onNodeWithText("基于 发布 计划.md（第 3-9 行）").assertExists()
        // Opening the screen consumes the fork payload.
        assertNull(ForkState.forkPayloadState.value)
        type("补充风险")
        // The link is the workspace URL with the path encoded segment by segment (space becomes
        // %20), followed by the visible-lines note and then the typed text.
        assertEquals(
            "https://workspace.example/f/t_dev/docs/%E5%8F%91%E5%B8%83%20%E8%AE%A1%E5%88%92.md\n[当前可见区域：第 3-9 行]\n补充风险",
            send().messages.single().content,
        )
    }

    @Test
    fun aForkFromTheChatMenuShowsItsBannerAndSeedsTheMessageWithTheSessionLink() {
        // The sessions that the other tests created stand above it.
        await(tag = "list-sessions").performScrollToNode(hasTestTag("list-item-session-s_report"))
        compose.onNodeWithTag("list-item-session-s_report").performClick()
        // The first "更多" node is the chat's own menu button.
        compose.onAllNodesWithContentDescription("更多")[0].performClick()
        await("派生会话").performClick()
        awaitThat { topBar().isNotEmpty() }
        compose.onNodeWithText("周报整理").assertExists()
        type("接着整理")
        val stored = send()
        // A chat fork keeps the session's team and seeds the message with that chat's link.
        assertEquals("t_dev" to "https://workspace.example/chat/s_report\n接着整理", stored.teamId to stored.messages.single().content)
    }

    @Test
    fun holdingToTalkCreatesTheSessionWithTheTranscript() {
        // Granted up front so holding the capsule starts recording without a permission prompt.
        shadowOf(ctx).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val mic = FedMic.install(tone(800))
        open()
        val capsule = compose.onNodeWithContentDescription("按住说话录制语音消息").fetchSemanticsNode().boundsInRoot.center
        // The number of connections before the press, so the wait below looks only for the one
        // this hold opens.
        val connections = synchronized(speech.sessions) { speech.sessions.size }
        compose.onRoot().performTouchInput { down(capsule) }
        // Advances the compose clock 300 ms while the finger is still down.
        compose.mainClock.advanceTimeBy(300)
        // Waits until the new connection has sent its request, so the tone goes into an open
        // stream.
        awaitThat { synchronized(speech.sessions) { speech.sessions.getOrNull(connections)?.request } != null }
        mic.speak()
        awaitThat { mic.done }
        compose.onRoot().performTouchInput { up() }
        // The recogniser waits 3 s for the end of the stream on the main looper, whose clock moves only when told.
        awaitThat { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); synchronized(backend.state) { backend.state.sessions.keys.any { it !in before } } }
        assertEquals("说了0.8秒。", created().messages.single().content)
    }

    companion object {
        lateinit var speech: SpeechStandIn

        @BeforeClass @JvmStatic
        fun startSpeech() {
            speech = SpeechStandIn { key -> synchronized(StandInTest.backend.state) { StandInTest.backend.state.verify(key) } != null }.apply { start(); pointHost() }
        }

        @AfterClass @JvmStatic
        fun stopSpeech() = speech.stop()
    }
}
