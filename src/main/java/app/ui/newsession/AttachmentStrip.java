/*
 * Renders a horizontal, scrollable strip of attachment previews with Compose. Each preview shows a
 * bitmap, a URI-loaded image or a file icon, an overlay for its upload state, a short file-name
 * caption and a remove button at its corner. AttachmentStrip walks the list and turns its remove,
 * retry and edit callbacks, which take an id, into remembered zero-argument lambdas through
 * notifyRemove, notifyRetry and notifyEdit, then passes them to AttachmentPreview.
 * AttachmentPreview works out a label, a click action and an accessibility role from the MIME type
 * and upload status, and setAttachmentSemantics applies the same role rule as the click logic.
 * Both composables read change flags from $changed and $default to decide whether they can skip,
 * and the restart* methods call them again when their scope is invalidated.
 */
package app.ui.newsession;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import graphics.Colors;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import foundation.Backgrounds;
import foundation.Clickables;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;


import androidx.compose.ui.node.ComposeUiNode;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.BoxScopeInstance;
import layout.Offsets;

import androidx.compose.material.icons.filled.RefreshKt;

import compose.AsyncImages;

import com.renvoro.niateams.data.AttachmentData;

import layout.Arrangements;
import layout.Paddings;
import layout.Sizes;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import static androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription;
import static semantics.Roles.setRole;

import kotlin.jvm.functions.Function1;

import material.IconViews;
import material.ProgressIndicators;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.NodeUpdater;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import androidx.compose.ui.text.style.TextOverflow;

import shape.RoundedShapes;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;

import foundation.Scrolls;
import foundation.Images;
import semantics.Roles;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.DescriptionKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.material.icons.Icons;
import material.Texts;
import style.TextOverflows;

/**
 * Holds only static composables and helpers. Because the class is abstract it cannot be
 * instantiated directly, and no state is shared between calls beyond what the Composer remembers.
 */
public abstract class AttachmentStrip
{
    
    /**
     * 渲染单个附件的预览，包含状态指示、操作按钮与语义说明。
     */
    public static final void AttachmentPreview(AttachmentData.Attachment file,
                                               Function0 onRemove,
                                               Function0 onRetry,
                                               Function0 onEdit,
                                               Composer composer,
                                               int $changed,
                                               int $default)
    {
        // $dirty starts as the caller's change flags. For each parameter it then gains a slot
        // saying whether that argument differs from the last composition. The skip test below
        // reads only $dirty.
        int $dirty = $changed;
        // Only file, onRemove and onRetry are checked for null. onEdit may be null, and null is
        // how a preview without editing is requested.
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(onRemove, "onRemove");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        // Every path through the body, the skip path included, reaches the single endRestartGroup
        // after the else block, which keeps this group balanced.
        Composer $composer = composer.startRestartGroup(-1940822565);
        // A set $default bit means the argument was omitted. Its slot is then filled with 6, which
        // the skip test treats like an unchanged argument.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // When the caller gives no flag, the file slot is filled by comparing instances: 4 if
            // it differs from the remembered one, 2 if it is the same. Later slots use the same
            // values shifted left three bits each: 32/16, 256/128 and 2048/1024.
            $dirty = ($composer.changedInstance(file) ? 4 : 2) | $changed;
        }
        if (($default & (1 << 1)) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(onRemove) ? 32 : 16;
        }
        if (($default & (1 << 2)) != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= $composer.changedInstance(onRetry) ? 256 : 128;
        }
        // onEdit is the only parameter whose default is applied in the body. editAction carries
        // the value actually used, including by the restart lambda.
        int editDefault = $default & (1 << 3);
        Function0 editAction = onEdit;
        if (editDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(onEdit) ? 2048 : 1024;
        }
        // Skip only when the call is not forced and every argument is unchanged. Example: with
        // $changed 0 and all four instances unchanged, $dirty is 2|16|128|1024 = 1170, and masking
        // with 0x493 keeps 1170, so the body is skipped if the composer allows it. If file
        // changed, its slot holds 4, the mask gives 1168 and the body runs. A restart sets bit 0,
        // which also breaks the equality.
        if (($dirty & 0x493) == 1170 && $composer.getSkipping()) {
            // Skipping leaves the nodes emitted earlier in place.
            $composer.skipToGroupEnd();
        } else {
            if (editDefault != 0) {
                // An omitted onEdit becomes null, so the thumbnail gets neither an edit click nor
                // a button role for editing.
                editAction = null;
            }
            // The traceEventEnd at the end of this block closes this event.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1940822565, $dirty, -1, "com.example.workspace.ui.newsession.AttachmentPreview (AttachmentStrip.kt:104)");
            }
            // 图片可内联预览，但 GIF 不可编辑。
            boolean isImage = StringsKt.startsWith(file.getMimeType(), "image/", false);
            // Both checks are case-sensitive. "image/png" makes isImage and isEditable true.
            // "image/gif" makes isImage true but isEditable false. "IMAGE/PNG" or
            // "application/pdf" makes both false.
            boolean isEditable = isImage && !Intrinsics.areEqual(file.getMimeType(), "image/gif");
            
            String label;
            // 按上传状态选择提示文案，尤其要提醒可重试/可编辑能力。
            switch (file.getStatus()) {
                case UPLOADING:
                    label = "上传中";
                    break;
                // The uploaded label mentions editing only when isEditable is true, so a GIF or a
                // non-image file gets the plain "uploaded" text.
                case UPLOADED:
                    label = isEditable ? "已上传，点击编辑图片" : "已上传";
                    break;
                case ERROR:
                    // The failure label tells the user to tap to retry, which matches the retry
                    // click attached to the thumbnail below.
                    label = "上传失败，点击重试";
                    break;
                default:
                    // Any status other than the three handled ones throws here. A null status
                    // would already fail at the switch with a NullPointerException.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            
            // Example: a file named a.png with status UPLOADED and isEditable true gives "附件
            // a.png，已上传，点击编辑图片". This string becomes the merged content description of the
            // thumbnail.
            String description = "附件 " + file.getName() + "，" + label;
            // 主容器限定尺寸和语义标识
            Modifier.Companion emptyModifier = Modifier.Companion;
            // The outer box is fixed at 64 dp wide, while the thumbnail is 48 dp. Its test tag
            // joins "list-item-attachment-" with the encoded file id, so tests can locate each
            // item by id.
            Modifier rootModifier = TestTagKt.testTag(Sizes.width(emptyModifier, DpKt.getDp(64)),
                    "list-item-attachment-" + util.IdEncoder.encode(file.getId()));
            Alignment.Companion alignment = Alignment.Companion;
            // Children of the outer box start at its top-left. Its two children are the column and
            // the remove button.
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            // The composite key hash identifies this position in the composition and is stored on
            // the node further down.
            int rootHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap rootLocals = $composer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier($composer, rootModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rootFactory = node.getConstructor();
            // Nodes can only be emitted under an applier. Without one, invalidApplier fails
            // instead of a detached node being created.
            if ($composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // The same emission pattern is repeated for every box, column and row here. The code
            // creates a node when inserting and otherwise reuses the existing one. It then pushes
            // the measure policy, composition locals, key hash and modifier through the updater.
            // Each startReusableNode is matched by exactly one endNode.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(rootFactory);
            } else {
                $composer.useNode();
            }
            Composer rootUpdater = NodeUpdater.of($composer);
            NodeUpdater.set(rootUpdater, rootPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(rootUpdater, rootLocals, node.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 rootSetHash = node.getSetCompositeKeyHash();
            // The key hash is applied only on first insertion or when it differs from the
            // remembered value, so the node is not updated on every recomposition.
            if (rootUpdater.getInserting() || !Intrinsics.areEqual(rootUpdater.rememberedValue(), rootHash)) {
                rootUpdater.updateRememberedValue(rootHash);
                rootUpdater.apply(rootHash, rootSetHash);
            }
            NodeUpdater.set(rootUpdater, rootMaterialized, node.getSetModifier());
            // boxScope is kept for align(), which places the remove button at the outer box's top
            // end after the column is closed.
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // 缩略图与文件名纵向排列。
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            // The column stacks thumbnail, spacer and name from the top, each centred horizontally
            // within the 64 dp width.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, $composer, 48);
            int columnHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap columnLocals = $composer.getCurrentCompositionLocalMap();
            // The column has no modifier of its own, so it wraps its content.
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer, emptyModifier);
            Function0 columnFactory = node.getConstructor();
            if ($composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(columnFactory);
            } else {
                $composer.useNode();
            }
            Composer columnUpdater = NodeUpdater.of($composer);
            NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 columnSetHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
                columnUpdater.updateRememberedValue(columnHash);
                columnUpdater.apply(columnHash, columnSetHash);
            }
            NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // thumbSize and cornerRadius are reused by the image, both overlays and the caption
            // width. This keeps all of them at 48 dp with 8 dp corners, so the overlays cover the
            // thumbnail exactly.
            float thumbSize = 48;
            Modifier thumbModifier = Sizes.size(emptyModifier, DpKt.getDp(thumbSize));
            float cornerRadius = 8;
            // The clip comes before the background and the click, so both the surface-variant fill
            // and the click indication are confined to the rounded shape.
            thumbModifier = ClipKt.clip(thumbModifier, RoundedShapes.RoundedCornerShape(DpKt.getDp(cornerRadius)));
            // 给预览外层加背景
            theme.AppColors colors = theme.AppColors.INSTANCE;
            thumbModifier = Backgrounds.background(thumbModifier, colors.getSurfaceVariant(), null, 2, null);
            AttachmentData.UploadState errorState = AttachmentData.UploadState.ERROR;
            // 根据状态决定点击行为：失败走重试，可编辑图片走编辑，其余不可点击。
            Modifier clickModifier;
            // A failed upload always retries on click, even for an editable image with an edit
            // callback. The edit action is reachable only when the status is not ERROR, and that
            // includes UPLOADING.
            if (file.getStatus() == errorState) {
                clickModifier = Clickables.clickable(emptyModifier, false, null, null, null, onRetry, 15, null);
            } else {
                clickModifier = isEditable && editAction != null
                        ? Clickables.clickable(emptyModifier, false, null, null, null, editAction, 15, null)
                        : emptyModifier;
            }
            // When no click applies, clickModifier is the empty modifier, so appending it leaves
            // the clipped, filled thumbnail unchanged.
            Modifier clickableThumb = thumbModifier.then(clickModifier);
            // The replace group gives the remembered semantics lambda a slot of its own.
            $composer.startReplaceGroup(424470460);
            // The lambda is rebuilt when the description, file instance or editability changes. It
            // is also rebuilt when the onEdit slot of $dirty equals 2048, which means onEdit was
            // reported as changed.
            boolean semanticsChanged = $composer.changed(description) | $composer.changedInstance(file) | $composer.changed(isEditable) | ($dirty & 0x1c00) == 2048;
            Object semanticsCached = $composer.rememberedValue();
            if (semanticsChanged || semanticsCached == Composer.Companion.getEmpty()) {
                boolean editable = isEditable;
                Function0 edit = editAction;
                // Local copies of isEditable and editAction are captured, so the remembered lambda
                // keeps the values it was built with until the next rebuild.
                semanticsCached = (Function1) semantics -> setAttachmentSemantics(description, file, editable, edit, (SemanticsPropertyReceiver) semantics);
                $composer.updateRememberedValue(semanticsCached);
            }
            Function1 semanticsBlock = (Function1) semanticsCached;
            $composer.endReplaceGroup();
            // Passing true merges descendant semantics. The image, icons and overlay are read as
            // one node, announced with the description and, when it is clickable, the button role.
            Modifier thumbBoxModifier = SemanticsModifierKt.semantics(clickableThumb, true, semanticsBlock);
            // The thumbnail box centres its children, so the placeholder icon, progress indicator
            // and retry icon sit in the middle.
            MeasurePolicy thumbPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int thumbHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap thumbLocals = $composer.getCurrentCompositionLocalMap();
            Modifier thumbMaterialized = ComposedModifierKt.materializeModifier($composer, thumbBoxModifier);
            Function0 thumbFactory = node.getConstructor();
            if ($composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(thumbFactory);
            } else {
                $composer.useNode();
            }
            Composer thumbUpdater = NodeUpdater.of($composer);
            NodeUpdater.set(thumbUpdater, thumbPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(thumbUpdater, thumbLocals, node.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 thumbSetHash = node.getSetCompositeKeyHash();
            if (thumbUpdater.getInserting() || !Intrinsics.areEqual(thumbUpdater.rememberedValue(), thumbHash)) {
                thumbUpdater.updateRememberedValue(thumbHash);
                thumbUpdater.apply(thumbHash, thumbSetHash);
            }
            NodeUpdater.set(thumbUpdater, thumbMaterialized, node.getSetModifier());
            // 优先展示 Bitmap，其次是 URI，最后是占位图标。
            Bitmap bitmap = file.getBitmap();
            // Non-image files always get the placeholder icon. So does an image that has neither a
            // bitmap nor a uri.
            if (isImage && bitmap != null) {
                $composer.startReplaceGroup(-1257922643);
                // The bitmap is cropped to fill the 48 dp rounded square. It has no content
                // description of its own because the merged description above covers it.
                Images.Image(AndroidImageBitmap_androidKt.asImageBitmap(bitmap), null,
                        ClipKt.clip(Sizes.size(emptyModifier, DpKt.getDp(thumbSize)), RoundedShapes.RoundedCornerShape(DpKt.getDp(cornerRadius))),
                        null,
                        ContentScale.Companion.getCrop(),
                        0.0F,
                        null,
                        0,
                        $composer,
                        24624,
                        232);
                $composer.endReplaceGroup();
            } else if (isImage && file.getUri() != null) {
                // When there is no decoded bitmap, an image with a uri is loaded asynchronously
                // into the same 48 dp rounded area.
                $composer.startReplaceGroup(-1257567600);
                AsyncImages.AsyncImage(file.getUri(),
                        null,
                        ClipKt.clip(Sizes.size(emptyModifier, DpKt.getDp(thumbSize)), RoundedShapes.RoundedCornerShape(DpKt.getDp(cornerRadius))),
                        null,
                        null,
                        null,
                        null,
                        0.0F,
                        null,
                        0,
                        false,
                        null,
                        $composer,
                        48,
                        0, 4088);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1257310703);
                // The description icon uses the theme icon color and carries no content
                // description of its own.
                IconViews.Icon(DescriptionKt.getDescription(Icons.INSTANCE.getDefault()),
                        null,
                        null,
                        colors.iconColor(),
                        $composer,
                        48,
                        4);
                $composer.endReplaceGroup();
            }
            // The overlay is emitted after the image, so it is drawn on top of it inside the same
            // centred box.
            switch (file.getStatus()) {
                case UPLOADING: {
                    $composer.startReplaceGroup(-1256979964);
                    // The uploading overlay is a 48 dp rounded box filled with black at 0.35
                    // alpha. It dims the preview beneath the spinner.
                    Modifier progressBase = ClipKt.clip(Sizes.size(emptyModifier, DpKt.getDp(thumbSize)), RoundedShapes.RoundedCornerShape(DpKt.getDp(cornerRadius)));
                    Modifier progressModifier = Backgrounds.background(progressBase,
                            Colors.copy(Colors.getBlack(), 0.35F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null);
                    MeasurePolicy progressPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                    int progressHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                    CompositionLocalMap progressLocals = $composer.getCurrentCompositionLocalMap();
                    Modifier progressMaterialized = ComposedModifierKt.materializeModifier($composer, progressModifier);
                    Function0 progressFactory = node.getConstructor();
                    if ($composer.getApplier() == null) {
                        androidx.compose.runtime.ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(progressFactory);
                    } else {
                        $composer.useNode();
                    }
                    Composer progressUpdater = NodeUpdater.of($composer);
                    NodeUpdater.set(progressUpdater, progressPolicy, node.getSetMeasurePolicy());
                    NodeUpdater.set(progressUpdater, progressLocals, node.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 progressSetHash = node.getSetCompositeKeyHash();
                    if (progressUpdater.getInserting() || !Intrinsics.areEqual(progressUpdater.rememberedValue(), progressHash)) {
                        progressUpdater.updateRememberedValue(progressHash);
                        progressUpdater.apply(progressHash, progressSetHash);
                    }
                    NodeUpdater.set(progressUpdater, progressMaterialized, node.getSetModifier());
                    long indicatorColor = Colors.getWhite();
                    float strokeWidth = DpKt.getDp(2);
                    // A 20 dp white circular progress indicator with a 2 dp stroke, centred by the
                    // overlay box.
                    ProgressIndicators.CircularProgressIndicator(Sizes.size(emptyModifier, DpKt.getDp(20)), indicatorColor, strokeWidth, 0L, 0, $composer, 438, 24);
                    // Closes the overlay box. The thumbnail box stays open until after this
                    // switch.
                    $composer.endNode();
                    $composer.endReplaceGroup();
                    Unit uploadingResult = Unit.INSTANCE;
                    break;
                }
                case ERROR: {
                    $composer.startReplaceGroup(-1256279271);
                    // The error overlay tints the thumbnail with the danger color at 0.25 alpha.
                    Modifier retryModifier = Backgrounds.background(
                            ClipKt.clip(Sizes.size(emptyModifier, DpKt.getDp(thumbSize)), RoundedShapes.RoundedCornerShape(DpKt.getDp(cornerRadius))),
                            Colors.copy(colors.danger(), 0.25F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null);
                    MeasurePolicy retryPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                    int retryHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                    CompositionLocalMap retryLocals = $composer.getCurrentCompositionLocalMap();
                    Modifier retryMaterialized = ComposedModifierKt.materializeModifier($composer, retryModifier);
                    Function0 retryFactory = node.getConstructor();
                    if ($composer.getApplier() == null) {
                        androidx.compose.runtime.ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(retryFactory);
                    } else {
                        $composer.useNode();
                    }
                    Composer retryUpdater = NodeUpdater.of($composer);
                    NodeUpdater.set(retryUpdater, retryPolicy, node.getSetMeasurePolicy());
                    NodeUpdater.set(retryUpdater, retryLocals, node.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 retrySetHash = node.getSetCompositeKeyHash();
                    if (retryUpdater.getInserting() || !Intrinsics.areEqual(retryUpdater.rememberedValue(), retryHash)) {
                        retryUpdater.updateRememberedValue(retryHash);
                        retryUpdater.apply(retryHash, retrySetHash);
                    }
                    NodeUpdater.set(retryUpdater, retryMaterialized, node.getSetModifier());
                    // The white refresh icon carries the label "重试" (retry), which becomes part of
                    // the merged thumbnail node.
                    IconViews.Icon(RefreshKt.getRefresh(Icons.INSTANCE.getDefault()),
                            "重试",
                            null,
                            Colors.getWhite(),
                            $composer,
                            3120,
                            4);
                    $composer.endNode();
                    $composer.endReplaceGroup();
                    Unit errorResult = Unit.INSTANCE;
                    break;
                }
                // UPLOADED draws no overlay. The empty group still gives this branch its own
                // group, like the other branches.
                case UPLOADED: {
                    $composer.startReplaceGroup(-1255613391);
                    $composer.endReplaceGroup();
                    Unit uploadedResult = Unit.INSTANCE;
                    break;
                }
                default:
                    $composer.startReplaceGroup(-1287475416);
                    $composer.endReplaceGroup();
                    // The label switch above has already thrown for any status outside the three
                    // handled here.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Ends the thumbnail box, the clickable 48 dp area with semantics.
            $composer.endNode();
            // A 2 dp gap separates the thumbnail from its caption.
            SpacerKt.Spacer(Sizes.height(emptyModifier, DpKt.getDp(2)), $composer, 6);
            String fileName = file.getName();
            // Only a failed upload colours the name with the danger color.
            long textColor = file.getStatus() == errorState ? colors.danger() : colors.getTextPrimary();
            long fontSize = TextUnitKt.getSp(9);
            int overflow = TextOverflows.getEllipsis(TextOverflow.Companion);
            // The caption is limited to the thumbnail's 48 dp width at 9 sp and uses the ellipsis
            // overflow value, so a long name is cut short instead of widening the item.
            Texts.Text(fileName, Sizes.width(emptyModifier, DpKt.getDp(thumbSize)), textColor, fontSize, null,
                    null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, null,
                    $composer, 3120, 3120, 120816);
            // Ends the column. The next child goes into the outer box and is drawn over the
            // column's top-right area.
            $composer.endNode();
            // 移除按钮贴在预览角上，略向外偏移。
            Modifier paddedModifier = ClipKt.clip(Sizes.size(Offsets.offset(boxScope.align(emptyModifier, alignment.getTopEnd()),
                    DpKt.getDp(4), DpKt.getDp(-4)), DpKt.getDp(16)), RoundedCornerShapeKt.getCircleShape());
            // The remove button is a 16 dp circle at the outer box's top end, shifted 4 dp right
            // and 4 dp up and filled with black at 0.5 alpha. It is clickable with the button
            // role, and its click calls onRemove directly whatever the upload state.
            Modifier removeModifier = Clickables
                    .clickable(Backgrounds.background(paddedModifier,
                            Colors.copy(Colors.getBlack(), 0.5F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null),
                            false, null, Roles.getButton(), null, onRemove, 11, null);
            MeasurePolicy removePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int removeHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap removeLocals = $composer.getCurrentCompositionLocalMap();
            Modifier removeMaterialized = ComposedModifierKt.materializeModifier($composer, removeModifier);
            Function0 removeFactory = node.getConstructor();
            if ($composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(removeFactory);
            } else {
                $composer.useNode();
            }
            Composer removeUpdater = NodeUpdater.of($composer);
            NodeUpdater.set(removeUpdater, removePolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(removeUpdater, removeLocals, node.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 removeSetHash = node.getSetCompositeKeyHash();
            if (removeUpdater.getInserting() || !Intrinsics.areEqual(removeUpdater.rememberedValue(), removeHash)) {
                removeUpdater.updateRememberedValue(removeHash);
                removeUpdater.apply(removeHash, removeSetHash);
            }
            NodeUpdater.set(removeUpdater, removeMaterialized, node.getSetModifier());
            // The 12 dp close icon sits inside the 16 dp circle and carries the label "移除"
            // (remove).
            ImageVector removeIcon = CloseKt.getClose(Icons.INSTANCE.getDefault());
            long iconColor = Colors.getWhite();
            IconViews.Icon(removeIcon,
                    "移除",
                    Sizes.size(emptyModifier, DpKt.getDp(12)),
                    iconColor,
                    $composer,
                    3504,
                    0);
            // Closes the remove button box. The following endNode closes the outer box.
            $composer.endNode();
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda re-enters through restartAttachmentPreview using the original $changed
        // and $default, not $dirty. That way omitted arguments are defaulted again on the next
        // run.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        // A scope exists only when something read during this composition can invalidate it.
        // Otherwise there is nothing to restart.
        if (scope != null) {
            // editAction is copied into a final local for the lambda. After a skip it still holds
            // the onEdit argument.
            Function0 finalEdit = editAction;
            scope.updateScope((nextComposer, nextChanged) -> restartAttachmentPreview(file, onRemove, onRetry, finalEdit, $changed, $default, (Composer) nextComposer, (Integer) nextChanged));
        }
    }
    
    /**
     * 为附件预览提交语义描述。
     */
    public static final Unit setAttachmentSemantics(String description,
                                                   AttachmentData.Attachment file,
                                                   boolean isEditable,
                                                   Function0 onEdit,
                                                   SemanticsPropertyReceiver semantics) {
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        // Sets the full label, such as "附件 a.png，上传失败，点击重试", on the merged thumbnail node.
        setContentDescription(semantics, description);
        AttachmentData.UploadState it = file.getStatus();
        // The role mirrors the click rule in AttachmentPreview: ERROR means retry, and otherwise
        // an editable image with an edit callback means edit. In both cases the node is clickable
        // and announced as a button. An uploaded GIF, or any preview without onEdit, gets no role.
        if (it == AttachmentData.UploadState.ERROR || isEditable && onEdit != null) {
            setRole(semantics, Roles.getButton());
        }
        // Returns Unit so it can be called from the remembered Function1 lambda.
        return Unit.INSTANCE;
    }
    
    /**
     * Calls AttachmentPreview again when its restart scope is invalidated, using the arguments
     * captured at the previous run.
     */
    public static final Unit restartAttachmentPreview(AttachmentData.Attachment file, Function0 onRemove, Function0 onRetry,
                                                    Function0 onEdit, int $changed, int $default,
                                                    Composer composer, int force) {
        // OR-ing 0x1 sets the force bit, so the skip test in AttachmentPreview fails and the body
        // runs again. updateChangedFlags adjusts the remaining slots before they are read.
        AttachmentPreview(file, onRemove, onRetry, onEdit, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 0x1), $default);
        return Unit.INSTANCE;
    }
    
    /**
     * 附件列表，在空时不占位，同时连接上传控制回调。
     */
    public static final void AttachmentStrip(List<AttachmentData.Attachment> files,
                                             Function1 onRemove,
                                             Function1 onRetry,
                                             Modifier modifier,
                                             PaddingValues contentPadding,
                                             Function1 onEdit,
                                             Composer composer,
                                             int $changed,
                                             int $default) {
        // Uses the same flag scheme as AttachmentPreview, here with six parameter slots.
        int $dirty = $changed;
        // modifier, contentPadding and onEdit are not checked. A null onEdit means no item offers
        // an edit action.
        Intrinsics.checkNotNullParameter(files, "files");
        Intrinsics.checkNotNullParameter(onRemove, "onRemove");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Composer $composer = composer.startRestartGroup(186105507);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(files) ? 4 : 2) | $changed;
        }
        if (($default & (1 << 1)) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(onRemove) ? 32 : 16;
        }
        if (($default & (1 << 2)) != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= $composer.changedInstance(onRetry) ? 256 : 128;
        }
        // modifier, contentPadding and onEdit take their defaults inside the body. The strip*
        // locals hold the effective values that the restart lambdas capture.
        int modifierDefault = $default & (1 << 3);
        Modifier stripModifier = modifier;
        if (modifierDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            // modifier and contentPadding are compared with changed, which uses equality, rather
            // than by instance.
            $dirty |= $composer.changed(modifier) ? 2048 : 1024;
        }
        int paddingDefault = $default & (1 << 4);
        PaddingValues stripPadding = contentPadding;
        if (paddingDefault != 0) {
            $dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            $dirty |= $composer.changed(contentPadding) ? 16384 : 8192;
        }
        int editDefault = $default & (1 << 5);
        Function1 stripEdit = onEdit;
        if (editDefault != 0) {
            $dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            $dirty |= $composer.changedInstance(onEdit) ? 131072 : 65536;
        }
        // Example: with all six arguments unchanged, $dirty is 2|16|128|1024|8192|65536 = 74898.
        // Masking with 0x12493 keeps 74898 only while bit 0, the force bit, is clear, so the body
        // is skipped when the composer permits.
        if (($dirty & 0x12493) == 74898 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                stripModifier = Modifier.Companion;
            }
            if (paddingDefault != 0) {
                // The default padding comes from Paddings.PaddingValues with 16 dp and 8 dp.
                stripPadding = Paddings.PaddingValues(DpKt.getDp(16), DpKt.getDp(8));
            }
            if (editDefault != 0) {
                stripEdit = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(186105507, $dirty, -1, "com.example.workspace.ui.newsession.AttachmentStrip (AttachmentStrip.kt:72)");
            }
            // An empty list emits no node at all, so the strip takes no space and the modifier and
            // padding are never applied.
            if (files.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The early return must still close the restart group opened above and register
                // its own restart lambda. Otherwise the composer's group stack would be left
                // unbalanced.
                ScopeUpdateScope scope = $composer.endRestartGroup();
                if (scope != null) {
                    Modifier finalModifier = stripModifier;
                    PaddingValues finalPadding = stripPadding;
                    Function1 finalEdit = stripEdit;
                    scope.updateScope((nextComposer, nextChanged) -> restartAttachmentStripEmpty(files, onRemove, onRetry, finalModifier, finalPadding, finalEdit, $changed, $default, (Composer) nextComposer, (Integer) nextChanged));
                }
                return;
            }
            // 水平滚动容器允许多张附件缩略图横向滑动。
            Modifier scrollModifier = PaddingKt.padding(TestTagKt.testTag(
                    Scrolls.horizontalScroll(Sizes.fillMaxWidth(stripModifier, 0.0F, 1, null), ScrollKt.rememberScrollState(0, $composer, 0, 1), false, null, false, 14, null),
                    "scroll-attachments"), stripPadding);
            // Thumbnails are laid out left to right, 8 dp apart and aligned to the top. The row's
            // modifier fills the width, scrolls horizontally from a remembered start of 0 and
            // carries the "scroll-attachments" tag. Because stripPadding comes after the scroll,
            // the padding is applied inside the scrolling content.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.INSTANCE.spacedBy(DpKt.getDp(8)), Alignment.Companion.getTop(), $composer, 6);
            int rowHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier($composer, scrollModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if ($composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(rowFactory);
            } else {
                $composer.useNode();
            }
            Composer rowUpdater = NodeUpdater.of($composer);
            NodeUpdater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 rowSetHash = node.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                rowUpdater.updateRememberedValue(rowHash);
                rowUpdater.apply(rowHash, rowSetHash);
            }
            NodeUpdater.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // This replace group wraps the whole loop, so a change in list length only affects the
            // contents of this group.
            $composer.startReplaceGroup(-1235569029);
            for (AttachmentData.Attachment file : files) {
                // Each item gets its own groups in order. Remembered callbacks are matched to
                // items by their position in the list and are rebuilt when the file instance at
                // that position differs.
                $composer.startReplaceGroup(-1379923046);
                // ($dirty & 0x70) == 32 holds when onRemove was reported changed. Either that or a
                // changed file instance rebuilds the remove lambda.
                boolean removeChanged = ($dirty & 0x70) == 32 | $composer.changedInstance(file);
                Object removeCached = $composer.rememberedValue();
                if (removeChanged || removeCached == Composer.Companion.getEmpty()) {
                    // The lambda captures onRemove and this file. When clicked, it passes the
                    // file's id to onRemove through notifyRemove.
                    removeCached = (Function0) () -> notifyRemove(onRemove, file);
                    $composer.updateRememberedValue(removeCached);
                }
                Function0 removeCallback = (Function0) removeCached;
                $composer.endReplaceGroup();
                $composer.startReplaceGroup(-1379921479);
                // Applies the same rule to onRetry, using its slot mask 0x380 and its changed
                // value 256.
                boolean retryChanged = ($dirty & 0x380) == 256 | $composer.changedInstance(file);
                Object retryCached = $composer.rememberedValue();
                if (retryChanged || retryCached == Composer.Companion.getEmpty()) {
                    retryCached = (Function0) () -> notifyRetry(onRetry, file);
                    $composer.updateRememberedValue(retryCached);
                }
                Function0 retryCallback = (Function0) retryCached;
                $composer.endReplaceGroup();
                $composer.startReplaceGroup(-1235562265);
                Function0 editCallback;
                // Without an edit callback every preview receives null, so no item becomes
                // editable.
                if (stripEdit == null) {
                    editCallback = null;
                } else {
                    $composer.startReplaceGroup(603774485);
                    // stripEdit is compared with changed directly rather than through $dirty.
                    // Either a different function or a different file instance rebuilds the
                    // lambda.
                    boolean editChanged = $composer.changed(stripEdit) | $composer.changedInstance(file);
                    Object editCached = $composer.rememberedValue();
                    if (editChanged || editCached == Composer.Companion.getEmpty()) {
                        Function1 edit = stripEdit;
                        editCached = (Function0) () -> notifyEdit(edit, file);
                        $composer.updateRememberedValue(editCached);
                    }
                    editCallback = (Function0) editCached;
                    $composer.endReplaceGroup();
                }
                $composer.endReplaceGroup();
                // Passing 0 for $changed makes AttachmentPreview compare every argument itself.
                // The remembered callbacks keep their identity across recompositions, so items
                // whose file is unchanged can skip.
                AttachmentPreview(file, removeCallback, retryCallback, editCallback, $composer, 0, 0);
            }
            $composer.endReplaceGroup();
            // Closes the row node opened above.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Reached after both the skipped and the full path. The empty-list return closed the group
        // itself and never gets here.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = stripModifier;
            PaddingValues finalPadding = stripPadding;
            Function1 finalEdit = stripEdit;
            // The lambda captures the effective modifier, padding and edit callback together with
            // the caller's original $changed and $default.
            scope.updateScope((nextComposer, nextChanged) -> restartAttachmentStrip(files, onRemove, onRetry, finalModifier, finalPadding, finalEdit, $changed, $default, (Composer) nextComposer, (Integer) nextChanged));
        }
    }
    
    /**
     * This is the restart entry for the empty-list return. It behaves the same as
     * restartAttachmentStrip.
     */
    public static final Unit restartAttachmentStripEmpty(List files, Function1 onRemove, Function1 onRetry,
                                                Modifier modifier, PaddingValues contentPadding,
                                                Function1 onEdit, int $changed, int $default,
                                                Composer composer, int force) {
        // Bit 0 forces the body to run rather than skip. The files list passed is the one captured
        // while it was empty.
        AttachmentStrip(files, onRemove, onRetry, modifier, contentPadding, onEdit, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 0x1), $default);
        return Unit.INSTANCE;
    }
    
    /**
     * Restart entry for the normal path, called with the arguments captured at the end of
     * AttachmentStrip.
     */
    public static final Unit restartAttachmentStrip(List files, Function1 onRemove, Function1 onRetry,
                                                  Modifier modifier, PaddingValues contentPadding,
                                                  Function1 onEdit, int $changed, int $default,
                                                  Composer composer, int force) {
        // OR-ing 0x1 forces AttachmentStrip past its skip test. $default is passed unchanged, so
        // omitted arguments are defaulted again.
        AttachmentStrip(files, onRemove, onRetry, modifier, contentPadding, onEdit, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 0x1), $default);
        return Unit.INSTANCE;
    }
    
    /**
     * Connects the id-based onRemove to one attachment by calling it with that attachment's id.
     */
    public static final Unit notifyRemove(Function1 onRemove, AttachmentData.Attachment file) {
        onRemove.invoke(file.getId());
        return Unit.INSTANCE;
    }
    
    /**
     * Calls onRetry with the id of the attachment whose retry overlay was tapped.
     */
    public static final Unit notifyRetry(Function1 onRetry, AttachmentData.Attachment file) {
        onRetry.invoke(file.getId());
        return Unit.INSTANCE;
    }
    
    /**
     * Calls onEdit with the attachment's id. It is only reached through a remembered lambda built
     * when an edit callback was supplied.
     */
    public static final Unit notifyEdit(Function1 onEdit, AttachmentData.Attachment file) {
        onEdit.invoke(file.getId());
        return Unit.INSTANCE;
    }
    
}
