/*
 * Builds the screen for starting a new chat session with a team. It loads the teams, lets the user
 * pick a model, queue attachments from the camera, gallery or files, dictate by voice, and send a
 * first message. A pending fork from a document or a session is read once into remembered state,
 * shown as a banner, and turned by buildSeedText into a link prefix on the first message. The
 * model resolves from pickedModel, then the team's model, then the presets, then supportedModels,
 * and sourceMode decides whether it carries the "cursor:" prefix. Sending goes through
 * createSession, which checks upload state, asks SessionStore to create the session and clears the
 * attachment queue before calling onCreated.
 */
package app.ui.newsession

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.speech.AsrClient
import app.camera.rememberCameraCapture
import app.ForkState
import app.ForkState.ForkFromDocument
import app.ForkState.ForkFromSession
import app.PathEncoder.encodePath
import app.imagecrop.ImageCropContract
import app.imagecrop.ImageCropRequest
import ui.web.ChatInputBar
import ui.web.ModelPickerSheet
import app.ui.chat.rememberChatComposerState
import theme.AppColors
import ui.voice.VoiceRecordingOverlay
import coil.compose.AsyncImage
import com.renvoro.niateams.data.AttachmentData
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.BackendConfig
import com.renvoro.niateams.data.CursorModel
import com.renvoro.niateams.data.ModelPresetsStore
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.Team
import kotlinx.coroutines.launch

/**
 * Owns all draft state. onCreated receives the new session and onCancel is the back action.
 * onOpenTeam is called from the settings button only once a team is resolved. initialTeamId is
 * used only when no fork supplies a team.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun NewSessionScreen(
  onCancel: () -> Unit,
  onCreated: (Session) -> Unit,
  onOpenTeam: (Team) -> Unit = {},
  initialTeamId: String? = null,
) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  val api = remember { BackendApi.getInstance(context) }
  val store = remember { SessionStore.getInstance(context) }

  // Remembered so the upload queue survives recomposition; it receives the application context and
  // this screen's coroutine scope.
  val attachments: AttachmentData = remember {
    AttachmentData(context.applicationContext, api, scope)
  }

  // Pending forks are taken once and then cleared from the shared state
  val forkDoc = remember { ForkState.pendingForkFromDocument.value }
  // The fork was captured by remember before this effect clears the shared state, so the banner
  // and seed text keep it for the life of this screen after dismissFork runs.
  LaunchedEffect(Unit) {
    if (forkDoc != null) {
      ForkState.dismissFork()
    }
  }
  // Same capture-then-clear order as the document fork, for a session fork.
  val forkSession = remember { ForkState.pendingForkFromSession.value }
  LaunchedEffect(Unit) {
    if (forkSession != null) {
      ForkState.dismissForkFromSession()
    }
  }

  var teams by remember { mutableStateOf<List<Team>>(emptyList()) }
  // Team priority: the document fork's teamId, then the session fork's teamId, then initialTeamId.
  // The value may still be null here; the loading effect fills it from the team list.
  var selectedTeamId by remember {
    mutableStateOf(forkDoc?.teamId ?: if (forkSession != null) forkSession.teamId else initialTeamId)
  }

  val composerState = rememberChatComposerState(Unit)
  var submitting by remember { mutableStateOf(false) }
  var errorMessage by remember { mutableStateOf<String?>(null) }
  var attachSheetVisible by remember { mutableStateOf(false) }
  var modelPickerVisible by remember { mutableStateOf(false) }

  // A new AsrClient is built whenever the selected team changes. The DisposableEffect keyed on
  // that instance resets the old client when it is replaced or when the screen leaves composition.
  val asrClient = remember(selectedTeamId) {
    AsrClient(context.applicationContext, BackendConfig.asrSettings)
  }
  DisposableEffect(asrClient) {
    onDispose { asrClient.reset() }
  }
  // Keyed on selectedTeamId as well, so the voice flag returns to false together with each new
  // client.
  var voiceActive by remember(selectedTeamId) { mutableStateOf(false) }
  val authToken = remember { api.authToken() ?: "" }

  val modelPresets by ModelPresetsStore.models.collectAsState()
  // Starts in NIA mode; the team effect and the model picker are the only places that switch it.
  var sourceMode by remember { mutableStateOf(ChatInputMode.NIA) }
  var pickedModel by remember { mutableStateOf<String?>(null) }
  var cursorModels by remember { mutableStateOf<List<CursorModel>>(emptyList()) }
  val uploadItems by attachments.uploadItems.collectAsState()

  // Passed to restorePending; it shows a short toast with the file name and the reason the item
  // was dropped from the queue.
  val onUploadRejected: (String, String) -> Unit = { fileName, reason ->
    Toast.makeText(context, "$fileName $reason，已从队列移除", Toast.LENGTH_SHORT).show()
  }

  // Runs once: it loads the teams and defaults the selection to the first team when nothing was
  // preset. It then gives the final team id to attachments before restoring pending uploads, so
  // restored items belong to that team. If getTeams throws, setTeamId and restorePending are
  // skipped as well, and only errorMessage is set.
  LaunchedEffect(Unit) {
    try {
      val loaded = api.getTeams()
      teams = loaded
      if (selectedTeamId == null) {
        // firstOrNull leaves the selection null for an empty list, which keeps sendDisabled true.
        selectedTeamId = loaded.firstOrNull()?.id
      }
      attachments.setTeamId(selectedTeamId)
      val restored = attachments.restorePending(onUploadRejected)
      if (restored > 0) {
        Log.d("NewSessionScreen", "Restored $restored pending uploads")
      }
    } catch (e: Throwable) {
      errorMessage = "加载 agent 列表失败: ${e.message ?: "网络错误"}"
    }
  }

  // Allows at most 10 images per pick. Each URI is resolved and queued, with image/jpeg as the
  // fallback MIME type.
  val photoPicker = rememberLauncherForActivityResult(
    ActivityResultContracts.PickMultipleVisualMedia(10),
  ) { uris ->
    for (uri in uris) {
      val (name, mime) = resolveFileInfo(context, uri, "image/jpeg")
      attachments.addToPending(uri, name, mime)
    }
  }

  // Accepts any content type; files whose type the resolver cannot report fall back to
  // application/octet-stream.
  val filePicker = rememberLauncherForActivityResult(
    ActivityResultContracts.GetMultipleContents(),
  ) { uris ->
    for (uri in uris) {
      val (name, mime) = resolveFileInfo(context, uri, "application/octet-stream")
      attachments.addToPending(uri, name, mime)
    }
  }

  // Receives the cropped image's URI; a null result queues nothing.
  val cropLauncher = rememberLauncherForActivityResult(ImageCropContract()) { uri ->
    if (uri != null) {
      val (name, mime) = resolveFileInfo(context, uri, "image/jpeg")
      attachments.addToPending(uri, name, mime)
    }
  }
  // Captured photos go through the cropper before being queued
  val launchCamera = rememberCameraCapture { uri ->
    cropLauncher.launch(ImageCropRequest(uri))
  }

  // The crop callback receives only the new URI, so the id of the item being re-cropped is kept
  // here. It is cleared before use, so an old id is never applied to a later result.
  var editingAttachmentId by remember { mutableStateOf<String?>(null) }
  val editCropLauncher = rememberLauncherForActivityResult(ImageCropContract()) { uri ->
    val id = editingAttachmentId
    editingAttachmentId = null
    if (id != null && uri != null) {
      val (name, mime) = resolveFileInfo(context, uri, "image/jpeg")
      attachments.replacePending(id, uri, name, mime)
    }
  }

  // Checked once; without a camera feature, the attachment sheet omits the capture option.
  val hasCamera = remember { context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) }

  val selectedTeam = teams.firstOrNull { it.id == selectedTeamId }
  // Fallback chain: explicit pick, team default, first preset, supportedModels[0]. The prefix is
  // removed before it is re-added, so it never doubles. Example: rawModel "cursor:x" gives
  // "cursor:x" in CURSOR mode and "x" in NIA mode.
  val rawModel = pickedModel ?: selectedTeam?.model ?: modelPresets.firstOrNull() ?: supportedModels[0]
  val effectiveModel = if (sourceMode == ChatInputMode.CURSOR) {
    "cursor:" + rawModel.removePrefix("cursor:")
  } else {
    rawModel.removePrefix("cursor:")
  }

  LaunchedEffect(selectedTeam) {
    // Keyed on the team itself, not its id: a preset team (initialTeamId or a fork) is found only
    // once listTeams has filled teams, and the effect runs again then.
    val team = selectedTeam ?: return@LaunchedEffect
    // Clearing pickedModel on every team change lets the new team's own model win in rawModel
    // until the user picks again.
    cursorModels = emptyList()
    pickedModel = null
    val model = team.model
    // A team whose default model has the prefix forces CURSOR mode, and a team without cursor
    // access forces NIA. Otherwise the current mode is kept.
    if (model != null && model.startsWith("cursor:")) {
      sourceMode = ChatInputMode.CURSOR
    } else if (!team.hasCursorAccess) {
      sourceMode = ChatInputMode.NIA
    }
    if (!team.hasCursorAccess || cursorModels.isNotEmpty()) return@LaunchedEffect
    try {
      // Fetched per team. Until this list is non-empty, modelReady is false in CURSOR mode, so
      // sending stays disabled; a failed fetch leaves it that way.
      val models = api.getCursorModels(team.id)
      cursorModels = models
      if (sourceMode == ChatInputMode.CURSOR && models.isNotEmpty()) {
        // Prefer a Claude Opus model, then "auto", then the first one
        val pick = models.firstOrNull { it.id.contains("claude") && it.id.contains("opus") }
          ?: models.firstOrNull { it.id == "auto" }
          ?: models.first()
        // Stored as the id is returned; effectiveModel adds the prefix because sourceMode is
        // CURSOR.
        pickedModel = pick.id
      }
    } catch (e: Throwable) {
      // Cursor models are optional here
    }
  }

  // Example: CURSOR mode with an empty cursorModels list gives modelReady false, so sendDisabled
  // is true even when text is typed.
  val modelReady = sourceMode == ChatInputMode.NIA || cursorModels.isNotEmpty()
  // Each of these conditions alone disables sending: a submit in flight, busy uploads, no usable
  // model, or no team.
  val sendDisabled = submitting || attachments.uploadBusy || !modelReady || selectedTeamId == null

  Scaffold(
    topBar = {
      DraftTopBar(
        team = selectedTeam,
        modelLabel = displayModelLabel(effectiveModel),
        isContact = isContactMember(selectedTeam, store.getCurrentUserId()),
        onBack = onCancel,
        onModelTap = { modelPickerVisible = true },
        onTeamTap = {
          if (selectedTeam != null) {
            // Reached only with a resolved team; the button itself is hidden for contacts and when
            // no team is set.
            onOpenTeam(selectedTeam)
          }
        },
      )
    },
    containerColor = AppColors.background,
  ) { padding ->
    Box(
      Modifier
        .fillMaxSize()
        .padding(padding)
        .consumeWindowInsets(padding)
        .imePadding()
        .background(AppColors.background),
    ) {
      Column(Modifier.fillMaxSize()) {
        // ==================== Fork reference banner ====================
        if (forkDoc != null) {
          // Document fork banner: a dimmed "#" and forkLabel's one-line, ellipsized text.
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Text(
              text = "#",
              color = AppColors.accent.copy(alpha = 0.6f),
              fontSize = 13.sp,
              fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.width(4.dp))
            Text(
              text = forkLabel(forkDoc),
              color = AppColors.accent.copy(alpha = 0.9f),
              fontSize = 13.sp,
              fontWeight = FontWeight.Medium,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
            )
          }
        }
        // Both banners can render together; buildSeedText gives the session fork precedence for
        // the seed link.
        if (forkSession != null) {
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Text(
              text = "#",
              color = AppColors.accent.copy(alpha = 0.6f),
              fontSize = 13.sp,
              fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.width(4.dp))
            val title = forkSession.title
            // A blank session title shows a fixed placeholder instead.
            Text(
              text = if (title.isBlank()) "会话" else title,
              color = AppColors.accent.copy(alpha = 0.9f),
              fontSize = 13.sp,
              fontWeight = FontWeight.Medium,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
            )
          }
        }

        // The weighted spacer pushes the attachment strip and composer to the bottom, above the
        // IME padding.
        Spacer(Modifier.weight(1f))

        AttachmentStrip(
          items = uploadItems,
          onRemove = { id -> attachments.removeUpload(id) },
          onRetry = { id -> attachments.retryUpload(id) },
          onEdit = { id ->
            val uri = uploadItems.firstOrNull { it.id == id }?.uri
            if (uri != null) {
              editingAttachmentId = id
              editCropLauncher.launch(ImageCropRequest(uri))
            }
          },
        )
        HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider)

        // ==================== Composer ====================
        ChatInputBar(
          composerState,
          send@{
            // The empty and busy checks repeat here so the send action does nothing with neither
            // text nor attachments, or while uploads run.
            val text = composerState.text.trim().toString()
            if (text.isEmpty() && attachments.isEmpty) return@send
            if (attachments.uploadBusy) return@send
            scope.launch {
              val teamId = selectedTeamId ?: return@launch
              // The team may be null if getTeams failed while a team id was preset; createSession
              // accepts a null team.
              val team = teams.firstOrNull { it.id == teamId }
              createSession(
                api,
                store,
                attachments,
                teamId,
                team,
                effectiveModel,
                buildSeedText(text, forkDoc, forkSession),
                onStart = { submitting = true },
                onError = { errorMessage = it },
                onCreated = onCreated,
              )
              // Reset once createSession returns on any path, including the early returns that
              // never called onStart.
              submitting = false
            }
          },
          sendDisabled,
          { attachSheetVisible = true },
          asrClient,
          authToken,
          null,
          voiceActive,
          { voiceActive = it },
        )
      }

      // The overlay counts as active while the client is Connecting or Recording; the level drives
      // its visual feedback.
      val asrStatus by asrClient.state.collectAsState()
      val asrLevel by asrClient.level.collectAsState()
      VoiceRecordingOverlay(
        asrStatus is AsrClient.RecognitionState.Recording || asrStatus is AsrClient.RecognitionState.Connecting,
        voiceActive,
        asrLevel,
      )
    }
  }

  // ==================== Error dialog ====================
  val error = errorMessage
  if (error != null) {
    // Shown whenever errorMessage is set. Both dismissing the dialog and the confirm button clear
    // it, so the next error can show.
    AlertDialog(
      onDismissRequest = { errorMessage = null },
      confirmButton = {
        TextButton(onClick = { errorMessage = null }) {
          Text("确定")
        }
      },
      title = { Text("提示") },
      text = { Text(error) },
      containerColor = AppColors.surface,
    )
  }

  // ==================== Model picker sheet ====================
  if (modelPickerVisible) {
    // The arguments are the current effective model, the presets, the cursor model list, whether
    // the team allows cursor models, and the team's default model.
    ModelPickerSheet(
      effectiveModel,
      modelPresets,
      cursorModels,
      selectedTeam != null && selectedTeam.hasCursorAccess,
      selectedTeam?.model,
      { picked ->
        if (picked.startsWith("cursor:")) {
          sourceMode = ChatInputMode.CURSOR
          pickedModel = picked.removePrefix("cursor:")
        } else {
          sourceMode = ChatInputMode.NIA
          pickedModel = picked
        }
        modelPickerVisible = false
      },
      { modelPickerVisible = false },
    )
  }

  // ==================== Attachment picker sheet ====================
  if (attachSheetVisible) {
    ModalBottomSheet(
      onDismissRequest = { attachSheetVisible = false },
      containerColor = AppColors.surface,
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 16.dp),
      ) {
        // Each option hides the sheet before launching its picker, so the sheet is gone when the
        // result returns.
        if (hasCamera) {
          AttachmentOption(
            text = "拍照",
            onClick = {
              attachSheetVisible = false
              launchCamera()
            },
          )
        }
        AttachmentOption(
          text = "照片图库",
          onClick = {
            attachSheetVisible = false
            photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
          },
        )
        AttachmentOption(
          text = "选择文件",
          onClick = {
            attachSheetVisible = false
            filePicker.launch("*/*")
          },
        )
      }
    }
  }
}

/**
 * Refuses while uploads run or after any failed upload, reporting through onError without calling
 * onStart. Otherwise it calls onStart and reports the outcome through onCreated or onError. The
 * caller resets submitting afterwards.
 */
private suspend fun createSession(
  api: BackendApi,
  store: SessionStore,
  attachments: AttachmentData,
  teamId: String,
  team: Team?,
  model: String,
  text: String,
  onStart: () -> Unit,
  onError: (String) -> Unit,
  onCreated: (Session) -> Unit,
) {
  if (attachments.uploadBusy) {
    onError("附件还在上传，请稍候")
    return
  }
  if (attachments.uploadFailed) {
    onError("有附件上传失败，请重试或移除")
    return
  }
  onStart()
  try {
    val ids = attachments.attachmentIds
    // An empty id list is passed as null.
    val session = store.createSession(teamId, text, model, if (ids.isEmpty()) null else ids, team)
    // The sent attachments are no longer pending, so the next new session of this team starts
    // without them.
    attachments.clear()
    onCreated(session)
  } catch (e: BackendApi.ApiException) {
    // ApiException must stay ahead of the Throwable catch so the status code appears in the
    // message.
    onError("创建失败 (HTTP ${e.code})")
  } catch (e: Throwable) {
    onError("创建失败: ${e.message ?: "未知"}")
  }
}

// Prefixes the user's text with a link to the forked session or document
fun buildSeedText(userText: String, forkDoc: ForkFromDocument?, forkSession: ForkFromSession?): String {
  // A session fork wins over a document fork. The result is the link, then the user text on a new
  // line when non-empty; with empty text only the link is sent.
  if (forkSession != null) {
    val link = "https://workspace.example/chat/" + forkSession.sessionId
    return link + (if (userText.isNotEmpty()) "\n" + userText else "")
  }
  if (forkDoc == null) {
    return userText
  }
  // The file path is encoded with encodePath. The visible-range line is added only when both
  // startLine and endLine are set; startLine 10 and endLine 20 put "10-20" in that line.
  val link = "https://workspace.example/f/" + forkDoc.teamId + "/" + encodePath(forkDoc.path)
  val start = forkDoc.startLine
  val end = forkDoc.endLine
  val range = if (start != null && end != null) {
    "\n[当前可见区域：第 $start-$end 行]"
  } else {
    ""
  }
  return link + range + (if (userText.isNotEmpty()) "\n" + userText else "")
}

/**
 * Uses the same range rule as buildSeedText: the range suffix appears only when both line numbers
 * are set.
 */
fun forkLabel(fork: ForkFromDocument): String {
  val start = fork.startLine
  val end = fork.endLine
  val range = if (start != null && end != null) "（第 $start-$end 行）" else ""
  return "基于 " + fork.fileName + range
}

/**
 * True only when the user is listed in the team with role "contact". A null team, a null or blank
 * user id, or a non-member gives false, which lets DraftTopBar show the settings button.
 */
private fun isContactMember(team: Team?, userId: String?): Boolean {
  if (team == null || userId == null || userId.isBlank()) {
    return false
  }
  return team.members.firstOrNull { it.userId == userId }?.role == "contact"
}

/**
 * A null or blank model shows a placeholder prompt. Otherwise the prefix is stripped for display,
 * so "cursor:auto" shows as "auto".
 */
private fun displayModelLabel(model: String?): String {
  if (model == null || model.isBlank()) {
    return "选择模型"
  }
  return if (model.startsWith("cursor:")) model.removePrefix("cursor:") else model
}

// Returns the display name and MIME type of a content URI
private fun resolveFileInfo(context: Context, uri: Uri, fallbackMime: String): Pair<String, String> {
  // Starts from the URI's last path segment, or "file". A non-blank display name from the resolver
  // replaces it, and runCatching swallows query failures so the fallback name stands.
  var name = uri.lastPathSegment ?: "file"
  runCatching {
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
      val index = cursor.getColumnIndex("_display_name")
      if (index >= 0 && cursor.moveToFirst()) {
        val displayName = cursor.getString(index)
        if (displayName != null && displayName.isNotBlank()) {
          name = displayName
        }
      }
    }
  }
  // getType returns null for content it cannot type; in that case the caller's fallback MIME type
  // is used.
  val mime = context.contentResolver.getType(uri) ?: fallbackMime
  return name to mime
}

@Composable
private fun AttachmentOption(
  text: String,
  onClick: () -> Unit,
) {
  // A full-width clickable row marked with the Button role, so accessibility services announce the
  // option as a button.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(role = Role.Button, onClick = onClick)
      .padding(horizontal = 20.dp, vertical = 14.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = text,
      color = AppColors.textPrimary,
      fontSize = 16.sp,
    )
  }
}

@Composable
private fun DraftTopBar(
  team: Team?,
  modelLabel: String,
  isContact: Boolean,
  onBack: () -> Unit,
  onModelTap: () -> Unit,
  onTeamTap: () -> Unit,
) {
  // Stateless bar. It has a back button and a tappable block with avatar, team name and model
  // label that opens the model picker. A settings button is shown only for a non-contact user with
  // a team; otherwise an 8dp spacer keeps the end inset.
  Surface(
    modifier = Modifier
      .fillMaxWidth()
      .statusBarsPadding(),
    color = AppColors.background,
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .padding(horizontal = 4.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      IconButton(onClick = onBack) {
        Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = null,
          tint = AppColors.textPrimary,
        )
      }
      // The merged accessibility label for the tappable block, because its child icons have no
      // descriptions. It names the team only when one is set.
      val description = buildString {
        append("切换 agent 或模型")
        if (team != null) {
          append("，当前 ${team.displayName}")
        }
        append("，模型 $modelLabel")
      }
      // Team avatar + name + model, tap to switch
      Row(
        modifier = Modifier
          .weight(1f)
          .clip(RoundedCornerShape(8.dp))
          .clickable(onClick = onModelTap)
          .semantics(mergeDescendants = true) {
            contentDescription = description
            role = Role.Button
          }
          .padding(horizontal = 4.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        if (team != null) {
          val agentAvatar = team.agentAvatar
          Box(
            modifier = Modifier
              .size(28.dp)
              .clip(RoundedCornerShape(6.dp))
              .background(AppColors.avatarBackground),
            contentAlignment = Alignment.Center,
          ) {
            // Loads the avatar URL when it is non-blank. Otherwise it shows the first character of
            // the display name, or "N" when the name is empty.
            if (agentAvatar != null && agentAvatar.isNotBlank()) {
              AsyncImage(
                model = agentAvatar,
                contentDescription = null,
                modifier = Modifier
                  .size(28.dp)
                  .clip(RoundedCornerShape(6.dp)),
              )
            } else {
              val agentChar = team.displayName.firstOrNull()?.toString() ?: "N"
              Text(
                text = agentChar,
                color = AppColors.accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
              )
            }
          }
        }
        Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
          Text(
            text = team?.displayName ?: "新会话",
            color = AppColors.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
          )
          Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Text(
              text = modelLabel,
              color = AppColors.textSecondary,
              fontSize = 11.sp,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
            )
            Icon(
              imageVector = Icons.Default.ArrowDropDown,
              contentDescription = null,
              modifier = Modifier.size(14.dp),
              tint = AppColors.textSecondary,
            )
          }
        }
      }
      // Contacts and the no-team state get no settings entry.
      if (!isContact && team != null) {
        IconButton(onClick = onTeamTap) {
          Icon(
            imageVector = Icons.Default.Settings,
            contentDescription = null,
            tint = AppColors.textSecondary,
          )
        }
      } else {
        Spacer(Modifier.width(8.dp))
      }
    }
  }
}
