/*
 * Shows a modal bottom sheet for picking a model. ModelPickerSheet renders a title, a divider and
 * a lazy list; buildModelList fills the list with one row per preset id and, when enabled and
 * non-empty, a header plus one row per cursor model. ModelRow draws each row with the name, an
 * optional default badge and a check mark for the selected entry, and forwards taps to the row's
 * click action. onSelect receives the bare id for preset rows and the "cursor:"-prefixed id for
 * cursor rows, while onDismiss goes to the sheet. Both composables compute change flags, skip when
 * nothing changed and register a restart lambda.
 */
package ui.web;

import androidx.compose.ui.unit.DpKt;
import layout.Paddings;
import layout.Sizes;
import foundation.Backgrounds;
import foundation.Clickables;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.platform.TestTagKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import com.renvoro.niateams.data.CursorModel;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function4;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material.icons.filled.CheckKt;

import androidx.compose.material.icons.Icons;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import lazy.LazyColumns;
import androidx.compose.foundation.lazy.LazyListScope;

import material.Dividers;
import material.IconViews;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import material.Texts;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import runtime.NodeUpdater;

import semantics.Roles;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import theme.AppColors;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;
import material.BottomSheets;

public abstract class ModelPickerSheetKt {
   /**
    * Each parameter owns three bits of $changed, starting at bit 1 and shifting by 3 per slot, and
    * bit 0 is the force flag. A slot value of 0 means the caller did not know, so the composer is
    * asked about that argument.
    */
   public static final void ModelPickerSheet(final String selectedModelId, final List<String> niaPresetModels, final List<CursorModel> cursorModels, final boolean showCursorModels, final String defaultModelId, final Function1<? super String, Unit> onSelect, final Function0<Unit> onDismiss, Composer $composer, final int $changed) {
      // The two lists and both callbacks must be non-null. selectedModelId and defaultModelId may
      // be null, in which case no row compares equal to them.
      Intrinsics.checkNotNullParameter(niaPresetModels, "niaPresetModels");
      Intrinsics.checkNotNullParameter(cursorModels, "cursorModels");
      Intrinsics.checkNotNullParameter(onSelect, "onSelect");
      Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
      // The group opened here is closed by endRestartGroup on both the skip path and the draw
      // path.
      Composer $composer2 = $composer.startRestartGroup(153569897);
      int $dirty = $changed;
      if (($changed & 6) == 0) {
         $dirty = $changed | (($composer2.changed(selectedModelId) ? 4 : 2) | $changed);
      }

      if (($changed & 48) == 0) {
         // Lists and callbacks are compared with changedInstance (identity), while strings and the
         // boolean use changed (equality).
         $dirty |= $composer2.changedInstance(niaPresetModels) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= $composer2.changedInstance(cursorModels) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= $composer2.changed(showCursorModels) ? 2048 : 1024;
      }

      if (($changed & 24576) == 0) {
         $dirty |= $composer2.changed(defaultModelId) ? 16384 : 8192;
      }

      if (($changed & 196608) == 0) {
         $dirty |= $composer2.changedInstance(onSelect) ? 131072 : 65536;
      }

      if (($changed & 1572864) == 0) {
         $dirty |= $composer2.changedInstance(onDismiss) ? 1048576 : 524288;
      }

      // 599186 is the sum of the 'same' values of all seven slots (2 + 16 + 128 + 1024 + 8192 +
      // 65536 + 524288), and the mask adds bit 0. For example, a new onSelect sets 131072 in place
      // of 65536, the masked value drops to 533650 and the sheet is redrawn.
      if (($dirty & 599187) == 599186 && $composer2.getSkipping()) {
         $composer2.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(153569897, $dirty, -1, "com.renvoro.niateams.ui.web.ModelPickerSheet (ModelPickerSheet.kt:56)");
         }

         // The sheet state is remembered with partial expansion allowed (first argument false),
         // and the default mask 2 leaves the second argument at its default.
         SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(false, (Function1)null, $composer2, 6, 2);
         // The coroutine scope is created only when the slot is empty, so one scope is kept for
         // this composition and reused on every recomposition.
         Object rememberedScope = $composer2.rememberedValue();
         if (rememberedScope == Composer.Companion.getEmpty()) {
            rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, $composer2);
            $composer2.updateRememberedValue(rememberedScope);
         }

         CoroutineScope scope = (CoroutineScope)rememberedScope;
         // The sheet gets onDismiss, the remembered state and the sheet-container color. Its
         // content lambda is remembered under key -745064442. The trailing $dirty >> 18 & 14 moves
         // onDismiss's flags (bits 19–20) into slot 0 of ModalBottomSheet; for example, a changed
         // onDismiss (1048576) arrives as 4.
         BottomSheets.ModalBottomSheet(onDismiss, null, sheetState, 0.0F, null, AppColors.INSTANCE.getSheetContainer(), 0L, 0.0F, 0L, null, null, null, ComposableLambdaKt.rememberComposableLambda(-745064442, true, new Function3() {
            public final void invoke(final ColumnScope $this$ModalBottomSheet, Composer $composer3, int $changed3) {
               Intrinsics.checkNotNullParameter($this$ModalBottomSheet, "$this$ModalBottomSheet");
               // Mask 17 covers bit 0 (force) and bit 4, and the content is skipped only when the
               // result is 16 and the composer allows skipping.
               if (($changed3 & 17) == 16 && $composer3.getSkipping()) {
                  $composer3.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-745064442, $changed3, -1, "com.renvoro.niateams.ui.web.ModelPickerSheet.<anonymous> (ModelPickerSheet.kt:65)");
                  }

                  AppColors colors = AppColors.INSTANCE;
                  long titleColor = colors.getPrimaryText();
                  long titleSize = TextUnitKt.getSp(17);
                  FontWeight titleWeight = FontWeight.Companion.getBold();
                  Modifier.Companion modifier = Modifier.Companion;
                  // 16 dp serves both as the title's horizontal padding and as the list's bottom
                  // content padding.
                  float horizontalPadding = 16;
                  // The sheet title is 17 sp, bold, in the primary text color, and padded 16 dp
                  // horizontally and 12 dp vertically.
                  Texts.Text("选择模型", Paddings.padding(modifier, DpKt.getDp(horizontalPadding), DpKt.getDp(12)), titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer3, 199734, 0, 131024);
                  long dividerColor = colors.getDivider();
                  // A 0.5 dp divider in the divider color separates the title from the list.
                  Dividers.HorizontalDivider(null, DpKt.getDp((float)0.5), dividerColor, $composer3, 48, 1);
                  // The list fills the width, grows to at most 480 dp tall and carries the test
                  // tag "list-model-picker"; longer lists scroll within that height.
                  Modifier listModifier = TestTagKt.testTag(Sizes.heightIn(Sizes.fillMaxWidth(modifier, 0.0F, 1, null), 0.0F, DpKt.getDp(480), 1, null), "list-model-picker");
                  // Only the bottom padding is set, because mask 7 leaves start, top and end at
                  // their defaults.
                  PaddingValues contentPadding = Paddings.PaddingValues(0.0F, 0.0F, 0.0F, DpKt.getDp(horizontalPadding), 7, null);
                  $composer3.startReplaceGroup(-1759727579);
                  // The list builder is recreated when any of its six captured inputs changes;
                  // onDismiss is not captured, so it is not checked. The | operator keeps every
                  // changed() call running so each one stores its value in its own slot.
                  boolean invalid = $composer3.changedInstance(niaPresetModels) | $composer3.changed(selectedModelId) | $composer3.changed(defaultModelId) | $composer3.changed(onSelect) | $composer3.changed(showCursorModels) | $composer3.changedInstance(cursorModels);
                  Object rememberedContent = $composer3.rememberedValue();
                  if (invalid || rememberedContent == Composer.Companion.getEmpty()) {
                     rememberedContent = (Function1)listScope -> buildModelList(niaPresetModels, showCursorModels, cursorModels, selectedModelId, defaultModelId, onSelect, (LazyListScope)listScope);
                     $composer3.updateRememberedValue(rememberedContent);
                  }

                  Function1 listContent = (Function1)rememberedContent;
                  $composer3.endReplaceGroup();
                  // LazyColumn runs listContent to learn its items and composes rows only as they
                  // come into view.
                  LazyColumns.LazyColumn(listModifier, null, contentPadding, false, null, null, null, false, null, listContent, $composer3, 390, 506);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            @Override
            public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
               this.invoke((ColumnScope)scopeArg, (Composer)composerArg, ((Number)changedArg).intValue());
               return Unit.INSTANCE;
            }
         }, $composer2, 54), $composer2, $dirty >> 18 & 14, 384, 4058);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // When a restart scope is returned, a lambda is registered that reruns ModelPickerSheet with
      // the same arguments.
      ScopeUpdateScope endScope = $composer2.endRestartGroup();
      if (endScope != null) {
         endScope.updateScope((composer, force) -> {
            // Bit 0 lies inside the 599187 mask, so a rerun with $changed | 1 never takes the skip
            // path.
            ModelPickerSheetKt.ModelPickerSheet(selectedModelId, niaPresetModels, cursorModels, showCursorModels, defaultModelId, onSelect, onDismiss, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
         });
      }
   }

   // Item keys: "nia:<id>" for preset models, "cursor:<id>" for cursor models.
   private static Unit buildModelList(final List niaPresetModels, final boolean showCursorModels, final List cursorModels, final String selectedModelId, final String defaultModelId, final Function1 onSelect, final LazyListScope $this$LazyColumn) {
      // Preset rows come first; their keys come through NiaItemKey, their content type is null via
      // NoItemType, and NiaItemContent draws them.
      Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
      Function1 niaKey = it -> niaItemKey((String)it);
      $this$LazyColumn.items(niaPresetModels.size(), new NiaItemKey(niaKey, niaPresetModels), new NiaItemType(NoItemType.INSTANCE, niaPresetModels), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new NiaItemContent(niaPresetModels, selectedModelId, defaultModelId, onSelect)));
      // The cursor section, header included, is added only when showCursorModels is true and at
      // least one cursor model exists; otherwise the list holds preset rows only.
      if (showCursorModels && !cursorModels.isEmpty()) {
         // The header's fixed key cannot clash with row keys, because every row key starts with
         // "nia:" or "cursor:".
         $this$LazyColumn.item("__cursor_header__", null, ModelPickerSheetComposables.INSTANCE.getLambda1());
         Function1 cursorKey = it -> cursorItemKey((CursorModel)it);
         // Cursor rows are drawn by CursorItemContent, which compares the prefixed key rather than
         // the bare id for selection and default.
         $this$LazyColumn.items(cursorModels.size(), new CursorItemKey(cursorKey, cursorModels), new CursorItemType(NoCursorItemType.INSTANCE, cursorModels), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new CursorItemContent(cursorModels, selectedModelId, defaultModelId, onSelect)));
      }

      return Unit.INSTANCE;
   }

   private static Object niaItemKey(String it) {
      // Throws if a preset id is null, so the preset list must not contain null entries.
      Intrinsics.checkNotNullParameter(it, "it");
      return "nia:" + it;
   }

   private static Object cursorItemKey(CursorModel it) {
      // Throws if a cursor-list element is null.
      Intrinsics.checkNotNullParameter(it, "it");
      return "cursor:" + it.getId();
   }

   /**
    * Draws one selectable row: the name, an optional default badge, a flexible spacer and a check
    * icon when selected; tapping runs onClick. The four parameters occupy slots 0–3 of $changed.
    */
   public static final void ModelRow(final String modelName, final boolean isSelected, final boolean isDefault, final Function0<Unit> onClick, Composer $composer, final int $changed) {
      Composer $composer2 = $composer.startRestartGroup(1626770946);
      int $dirty = $changed;
      if (($changed & 6) == 0) {
         $dirty = $changed | ($composer2.changed(modelName) ? 4 : 2);
      }

      if (($changed & 48) == 0) {
         $dirty |= $composer2.changed(isSelected) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= $composer2.changed(isDefault) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= $composer2.changedInstance(onClick) ? 2048 : 1024;
      }

      // 1170 is the sum of the 'same' values of the four slots (2 + 16 + 128 + 1024). For example,
      // a change of isSelected puts 32 in place of 16, the masked value becomes 1154 and the row
      // is redrawn.
      if (($dirty & 1171) == 1170 && $composer2.getSkipping()) {
         $composer2.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1626770946, $dirty, -1, "com.renvoro.niateams.ui.web.ModelRow (ModelPickerSheet.kt:122)");
         }

         Modifier.Companion modifier = Modifier.Companion;
         // The tap area spans the full width and is given the button role. Padding comes after
         // clickable, so the 16/12 dp inset lies inside the tap target. The test tag is
         // "list-item-model-" followed by the name.
         Modifier rowModifier = Paddings.padding(TestTagKt.testTag(Clickables.clickable(Sizes.fillMaxWidth(modifier, 0.0F, 1, null), false, null, Roles.getButton(), null, onClick, 11, null), "list-item-model-" + modelName), DpKt.getDp(16), DpKt.getDp(12));
         Alignment.Companion alignment = Alignment.Companion;
         Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
         // Children are laid out from the start edge and centered vertically.
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, $composer2, 48);
         int rowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
         CompositionLocalMap rowLocals = $composer2.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier($composer2, rowModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 rowConstructor = node.getConstructor();
         // Emitting a node requires an applier; invalidApplier is called when there is none.
         if ($composer2.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // On first composition a new row node is created; later compositions reuse the existing
         // node via useNode. Everything emitted before the matching endNode becomes a child of
         // this node.
         $composer2.startNode();
         if ($composer2.getInserting()) {
            $composer2.createNode(rowConstructor);
         } else {
            $composer2.useNode();
         }

         Composer rowUpdater = NodeUpdater.of($composer2);
         // The measure policy and current composition locals are written to the row node.
         NodeUpdater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
         NodeUpdater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
         Function2 setRowHash = node.getSetCompositeKeyHash();
         // The key hash is applied only on insertion or when it differs from the remembered value,
         // so an unchanged position costs no node update.
         if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
            rowUpdater.updateRememberedValue(rowHash);
            rowUpdater.apply(rowHash, setRowHash);
         }

         NodeUpdater.set(rowUpdater, rowMaterialized, node.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         AppColors colors = AppColors.INSTANCE;
         long nameColor = colors.getPrimaryText();
         long nameSize = TextUnitKt.getSp(15);
         FontWeight nameWeight = FontWeight.Companion.getNormal();
         // The name is 15 sp, normal weight, in the primary text color; $dirty & 14 forwards the
         // name's change flags to Text.
         Texts.Text(modelName, null, nameColor, nameSize, null, nameWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, $dirty & 14 | 199680, 0, 131026);
         // The badge sits in its own replace group, so adding or removing it when isDefault flips
         // does not shift the slots of the parts after it.
         $composer2.startReplaceGroup(1589828651);
         if (isDefault) {
            float badgePadding = 6;
            SpacerKt.Spacer(Sizes.width(modifier, DpKt.getDp(badgePadding)), $composer2, 6);
            // The pill badge is clipped to 50% rounded corners, filled with the surface-variant
            // color and padded 6 dp horizontally and 1 dp vertically; a 6 dp spacer separates it
            // from the name.
            Modifier badgeModifier = Paddings.padding(Backgrounds.background(ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(50)), colors.getSurfaceVariant(), null, 2, null), DpKt.getDp(badgePadding), DpKt.getDp(1));
            // The badge text is centered in a Box node built with the same node steps as the row.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap boxLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier($composer2, badgeModifier);
            Function0 boxConstructor = node.getConstructor();
            if ($composer2.getApplier() == null) {
               ComposablesKt.invalidApplier();
            }

            $composer2.startNode();
            if ($composer2.getInserting()) {
               $composer2.createNode(boxConstructor);
            } else {
               $composer2.useNode();
            }

            Composer boxUpdater = NodeUpdater.of($composer2);
            NodeUpdater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            Function2 setBoxHash = node.getSetCompositeKeyHash();
            // As for the row, the hash is applied only when the node is new or the hash differs.
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxHash)) {
               boxUpdater.updateRememberedValue(boxHash);
               boxUpdater.apply(boxHash, setBoxHash);
            }

            NodeUpdater.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The badge label is 11 sp in the secondary text color.
            Texts.Text("默认", null, colors.getSecondaryText(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3078, 0, 131058);
            // Closes the badge node, so later children attach to the row again.
            $composer2.endNode();
         }

         $composer2.endReplaceGroup();
         // Weight 1 with fill true takes all leftover width, pushing the check icon to the right
         // end.
         SpacerKt.Spacer(rowScope.weight(modifier, 1.0F, true), $composer2, 0);
         $composer2.startReplaceGroup(1589844921);
         // Selected rows show an 18 dp check icon in the accent color, with a content description
         // set.
         if (isSelected) {
            ImageVector selectedIcon = CheckKt.getCheck(Icons.INSTANCE.getDefault());
            long accent = colors.getAccent();
            IconViews.Icon(selectedIcon, "已选", Sizes.size(modifier, DpKt.getDp(18)), accent, $composer2, 432, 0);
         }

         $composer2.endReplaceGroup();
         // Closes the row node opened before its children.
         $composer2.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope endScope = $composer2.endRestartGroup();
      if (endScope != null) {
         endScope.updateScope((composer, force) -> {
            // Bit 0 lies inside the 1171 mask, so a rerun with $changed | 1 always redraws the
            // row.
            ModelPickerSheetKt.ModelRow(modelName, isSelected, isDefault, onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
         });
      }
   }

   /**
    * Both item-content classes call this with $changed 0, so ModelRow asks the composer about
    * every argument.
    */
   public static final void renderModelRow(final String modelName, final boolean isSelected, final boolean isDefault, final Function0 onClick, Composer $composer, final int $changed) {
      ModelRow(modelName, isSelected, isDefault, onClick, $composer, $changed);
   }
}
