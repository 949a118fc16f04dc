/*
 * Renders one search result as a clickable list row: an avatar, then a column holding the title
 * and relative update time on one line, with an optional snippet beneath. Every case-insensitive
 * occurrence of the trimmed query is shaded in both the title and the snippet. SearchResultRow
 * builds an accessibility description from the same result fields and remembers a semantics block
 * that applies it together with a button role. It emits the row, column and title-row layout nodes
 * by hand and closes them in reverse order. highlightMatches turns text and query into the styled
 * string, and restartSearchResultRow re-enters SearchResultRow when the composer asks the row to
 * recompose.
 */
package app.ui.main;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import graphics.Colors;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;


import androidx.compose.ui.node.ComposeUiNode;


import com.renvoro.niateams.data.SearchResult;

import foundation.Clickables;
import layout.Paddings;
import layout.Sizes;
import layout.Weights;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import text.SpanStyles;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.NodeUpdater;
import androidx.compose.runtime.ComposerKt;

import kotlin.text.StringsKt;
import androidx.compose.ui.text.style.TextOverflow;


import androidx.compose.ui.ComposedModifierKt;

import theme.AppColors;

import app.DateFormatter;
import semantics.Roles;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import material.Texts;
import androidx.compose.ui.text.font.FontWeight;
import style.TextOverflows;
import androidx.compose.ui.text.AnnotatedString;
import text.AnnotatedStrings;

/**
 * Holds only static members; highlightColor is read by every highlightMatches call.
 */
public abstract class SearchResultRowKt {
   // Background of the highlighted query matches
   public static final long highlightColor = Colors.Color(0.77F, 0.6F, 0.29F, 0.25F, null, 16, null);

   /**
    * result, query and onClick must be non-null. modifier falls back to Modifier.Companion when
    * bit 8 of $default is set. $changed carries the caller's knowledge of which arguments changed,
    * and $default says which ones were omitted.
    */
   public static final void SearchResultRow(SearchResult result, String query, Function0 onClick, Modifier modifier, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(query, "query");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      $composer = $composer.startRestartGroup(1740361220);
      // Each argument owns a slot in $dirty. An omitted argument gets both flag bits, and a state
      // the caller already knows is kept. Otherwise the composer compares the argument with its
      // last value and writes the changed bit (4, 32, 256, 2048) or the same bit (2, 16, 128,
      // 1024).
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = ($composer.changed(result) ? 4 : 2) | $changed;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= $composer.changed(query) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         $dirty |= 3072;
      } else if (($changed & 3072) == 0) {
         $dirty |= $composer.changed(modifier) ? 2048 : 1024;
      }

      // Skip when nothing changed and the composer allows skipping
      if (($dirty & 1171) != 1170 || !$composer.getSkipping()) {
         // The default is substituted only on the executing path, and the restart lambda captures
         // the modifier after this substitution.
         if (($default & 8) != 0) {
            modifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1740361220, $dirty, -1, "com.renvoro.niateams.ui.main.SearchResultRow (SearchResultRow.kt:35)");
         }

         // The spoken text is the fixed prefix "search result, ", then the title or the "unnamed
         // conversation" fallback when blank, then ", from" plus the agent name when non-blank,
         // then at most the first 60 characters of the snippet. For title Plan, agent Bot and no
         // snippet, it reads 搜索结果，Plan，来自 Bot.
         StringBuilder builder = new StringBuilder();
         builder.append("搜索结果，");
         String title = result.getTitle();
         builder.append(StringsKt.isBlank(title) ? "未命名会话" : title);
         String agentName = result.getAgentName();
         if (agentName != null && !StringsKt.isBlank(agentName)) {
            builder.append("，来自 " + result.getAgentName());
         }

         String snippet = result.getSnippet();
         if (snippet != null && !StringsKt.isBlank(snippet)) {
            builder.append("，" + StringsKt.take(result.getSnippet(), 60));
         }

         String contentDescription = builder.toString();
         Intrinsics.checkNotNullExpressionValue(contentDescription, "toString(...)");
         // Modifier order is fill width, then click handling, then semantics, then padding. This
         // way the click target and merged semantics also cover the 16 dp by 10 dp padded area.
         Modifier fillModifier = Sizes.fillMaxWidth(modifier, 0.0F, 1, null);
         Modifier clickableModifier = Clickables.clickable(fillModifier, false, null, null, null, onClick, 15, null);
         // The semantics lambda is rebuilt only when the description string changes or nothing is
         // stored yet, so an unchanged row hands the same block to the semantics modifier.
         $composer.startReplaceGroup(1738994918);
         boolean descriptionChanged = $composer.changed(contentDescription);
         Object rememberedBlock = $composer.rememberedValue();
         if (descriptionChanged || rememberedBlock == Composer.Companion.getEmpty()) {
            rememberedBlock = (Function1) receiver -> applyRowSemantics(contentDescription, (SemanticsPropertyReceiver) receiver);
            $composer.updateRememberedValue(rememberedBlock);
         }

         Function1 semanticsBlock = (Function1) rememberedBlock;
         $composer.endReplaceGroup();
         // Passing true merges the children's semantics into this node, so the avatar and texts
         // are announced as one element with the description built above.
         Modifier semanticsModifier = SemanticsModifierKt.semantics(clickableModifier, true, semanticsBlock);
         float horizontalPadding = DpKt.getDp(16);
         float smallSpacing = 10;
         Modifier rowModifier = Paddings.padding(semanticsModifier, horizontalPadding, DpKt.getDp(smallSpacing));
         Alignment.Companion alignments = Alignment.Companion;
         Alignment.Vertical verticalAlignment = alignments.getCenterVertically();
         Arrangement arrangement = Arrangement.INSTANCE;

         // Outer row: avatar, spacer, text column
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, $composer, 48);
         // Each layout node below repeats the same steps. It reads the composite key hash, the
         // local map and the materialized modifier. It then creates a node on first composition or
         // reuses the existing one, and pushes the policy, locals, key hash and modifier into it.
         int rowKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
         CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier($composer, rowModifier);
         ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
         Function0 rowFactory = uiNode.getConstructor();
         // A missing applier means the composer cannot emit nodes, so invalidApplier is reached
         // before any node is started.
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
         NodeUpdater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
         NodeUpdater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
         Function2 rowSetKeyHash = uiNode.getSetCompositeKeyHash();
         // The key hash is written to the node only on insertion or when it differs from the
         // remembered copy, which avoids a setter call on every recomposition.
         if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
            rowUpdater.updateRememberedValue(rowKeyHash);
            rowUpdater.apply(rowKeyHash, rowSetKeyHash);
         }

         NodeUpdater.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         String agentAvatar = result.getAgentAvatar();
         String avatarSource = result.getAgentName();
         // The initial is the first character of the agent name, or of the title only when the
         // name is null. An empty but non-null name yields no character and ends at "N", and a
         // name starting with a space gives a space.
         Character initial = StringsKt.firstOrNull(avatarSource == null ? result.getTitle() : avatarSource);
         String initialText;
         // toString on a Character never returns null, so "N" is used only when there is no first
         // character, for example a null name with an empty title.
         if (initial == null || (initialText = initial.toString()) == null) {
            initialText = "N";
         }

         Modifier.Companion modifierCompanion = Modifier.Companion;
         // The 40 dp square avatar is followed by a 12 dp gap before the text column.
         SessionRowKt.Avatar(agentAvatar, initialText, Sizes.size(modifierCompanion, DpKt.getDp(40)), DpKt.getDp(smallSpacing), $composer, 3456, 0);
         SpacerKt.Spacer(Sizes.width(modifierCompanion, DpKt.getDp(12)), $composer, 6);

         // Text column taking the remaining width
         Modifier columnModifier = Weights.weight(rowScope, modifierCompanion, 1.0F, false, 2, null);
         // With weight 1 the column takes the width left after the avatar and spacer. It stacks
         // its children from the top, aligned to the start.
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), $composer, 0);
         int columnKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
         CompositionLocalMap columnLocals = $composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer, columnModifier);
         Function0 columnFactory = uiNode.getConstructor();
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
         NodeUpdater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
         NodeUpdater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
         Function2 columnSetKeyHash = uiNode.getSetCompositeKeyHash();
         if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
            columnUpdater.updateRememberedValue(columnKeyHash);
            columnUpdater.apply(columnKeyHash, columnSetKeyHash);
         }

         NodeUpdater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

         // Title row: highlighted title and update time
         Alignment.Vertical titleAlignment = alignments.getCenterVertically();
         // The title row is nested inside the column and uses the plain companion modifier, so it
         // adds no padding or size of its own.
         MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), titleAlignment, $composer, 48);
         int titleRowKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
         CompositionLocalMap titleRowLocals = $composer.getCurrentCompositionLocalMap();
         Modifier titleRowMaterialized = ComposedModifierKt.materializeModifier($composer, modifierCompanion);
         Function0 titleRowFactory = uiNode.getConstructor();
         if ($composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(titleRowFactory);
         } else {
            $composer.useNode();
         }

         Composer titleRowUpdater = NodeUpdater.of($composer);
         NodeUpdater.set(titleRowUpdater, titleRowPolicy, uiNode.getSetMeasurePolicy());
         NodeUpdater.set(titleRowUpdater, titleRowLocals, uiNode.getSetResolvedCompositionLocals());
         Function2 titleRowSetKeyHash = uiNode.getSetCompositeKeyHash();
         if (titleRowUpdater.getInserting() || !Intrinsics.areEqual(titleRowUpdater.rememberedValue(), titleRowKeyHash)) {
            titleRowUpdater.updateRememberedValue(titleRowKeyHash);
            titleRowUpdater.apply(titleRowKeyHash, titleRowSetKeyHash);
         }

         NodeUpdater.set(titleRowUpdater, titleRowMaterialized, uiNode.getSetModifier());
         String displayTitle = result.getTitle();
         // This uses the same blank-title fallback as the description, so what is read and what is
         // shown agree. Highlighting also runs over the fallback text.
         AnnotatedString titleText = highlightMatches(StringsKt.isBlank(displayTitle) ? "未命名会话" : displayTitle, query);
         AppColors colors = AppColors.INSTANCE;
         long titleColor = colors.getTextPrimary();
         long titleSize = TextUnitKt.getSp(15);
         FontWeight titleWeight = FontWeight.Companion.getMedium();
         TextOverflow.Companion overflow = TextOverflow.Companion;
         int ellipsis = TextOverflows.getEllipsis(overflow);
         // Weight 1 inside the title row lets the title shrink and end in an ellipsis, leaving
         // room for the time after the 4 dp spacer.
         Texts.Text(titleText, Weights.weight(rowScope, modifierCompanion, 1.0F, false, 2, null), titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, ellipsis, false, 1,
               0, null, null, null, $composer, 199680, 3120, 251856);
         SpacerKt.Spacer(Sizes.width(modifierCompanion, DpKt.getDp(4)), $composer, 6);
         // The replace group wraps the optional time, so its presence or absence does not shift
         // the slots of the content composed after it.
         $composer.startReplaceGroup(-990392428);
         String updatedAt = result.getUpdatedAt();
         if (updatedAt != null && !StringsKt.isBlank(updatedAt)) {
            // The time is shown only for a non-blank updatedAt, which DateFormatter turns into
            // relative text in tertiary color at 12 sp.
            Texts.Text(DateFormatter.INSTANCE.formatRelativeString(result.getUpdatedAt()), null, colors.getTextTertiary(), TextUnitKt.getSp(12), null, null, null, 0L, null,
                  null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         }

         $composer.endReplaceGroup();
         // This closes the title row; the two endNode calls below close the column and then the
         // outer row, matching the starts in reverse.
         $composer.endNode();
         String snippetText = result.getSnippet();
         // The 3 dp spacer is emitted only together with the snippet, so a result without a
         // snippet leaves no gap under the title.
         $composer.startReplaceGroup(981001236);
         if (snippetText != null && !StringsKt.isBlank(snippetText)) {
            SpacerKt.Spacer(Sizes.height(modifierCompanion, DpKt.getDp(3)), $composer, 6);
            Texts.Text(highlightMatches(snippetText, query), null, colors.getTextSecondary(), TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, TextOverflows.getEllipsis(overflow),
                  false, 2, 0, null, null, null, $composer, 3072, 3120, 251890);
         }

         $composer.endReplaceGroup();
         $composer.endNode();
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      // endRestartGroup returns a scope only when this call can be recomposed on its own. The
      // stored lambda then re-runs the row with the same arguments and flags.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         Modifier finalModifier = modifier;
         scope.updateScope((composer, changed) -> restartSearchResultRow(result, query, onClick, finalModifier, $changed, $default, (Composer) composer, (Integer) changed));
      }
   }

   /**
    * This runs inside the remembered semantics block. The description and the button role let
    * accessibility services announce the row as a single button.
    */
   public static final Unit applyRowSemantics(String contentDescription, SemanticsPropertyReceiver $this$semantics) {
      Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
      SemanticsPropertiesKt.setContentDescription($this$semantics, contentDescription);
      Roles.setRole($this$semantics, Roles.getButton());
      return Unit.INSTANCE;
   }

   /**
    * The $force value is ignored. The original $changed has bit 1 ORed in before it passes through
    * updateChangedFlags, and $default is kept so omitted arguments stay defaulted.
    */
   public static final Unit restartSearchResultRow(SearchResult result, String query, Function0 onClick, Modifier modifier, int $changed, int $default, Composer $composer, int $force) {
      SearchResultRow(result, query, onClick, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * The result has the same characters as text, with each non-overlapping occurrence of the
    * trimmed query wrapped in a span of primary text color on a highlightColor background.
    */
   public static final AnnotatedString highlightMatches(String text, String query) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(query, "query");
      String trimmedQuery = StringsKt.trim(query).toString();
      int currentIndex = 0;
      // An empty or all-whitespace query highlights nothing. An empty needle would match at every
      // index with zero length, so the loop below could never advance.
      if (trimmedQuery.length() == 0) {
         AnnotatedString.Builder builder = AnnotatedStrings.Builder(0, 1, null);
         builder.append(text);
         return builder.toAnnotatedString();
      } else {
         AnnotatedString.Builder builder = AnnotatedStrings.Builder(0, 1, null);
         // Matching ignores case on the original text itself, so the indices it finds are those that
         // the slices below are cut at.

         while(currentIndex < text.length()) {
            // The search resumes after the previous match, so matches never overlap. For example,
            // text "Hello hello" with query " hello " trims to "hello". A match at 0 appends
            // "Hello" shaded and moves to 5; the next match at 6 appends " " plain and then
            // "hello" shaded; index 11 ends the loop.
            int matchIndex = StringsKt.indexOf(text, trimmedQuery, currentIndex, true);
            // With no further match, the remaining tail is appended unstyled and the loop exits.
            if (matchIndex < 0) {
               String rest = text.substring(currentIndex);
               Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
               builder.append(rest);
               break;
            }

            // The text between the previous match and this one is appended unstyled, and is
            // skipped when two matches are adjacent.
            if (matchIndex > currentIndex) {
               String before = text.substring(currentIndex, matchIndex);
               Intrinsics.checkNotNullExpressionValue(before, "substring(...)");
               builder.append(before);
            }

            long background = highlightColor;
            long color = AppColors.INSTANCE.getTextPrimary();
            // pushStyle returns the index that pop later closes. Wrapping the append in
            // try/finally keeps the style stack balanced even if substring throws.
            int styleIndex = builder.pushStyle(SpanStyles.SpanStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, background, null, null, null, null,
                  63486, null));

            try {
               String match = text.substring(matchIndex, trimmedQuery.length() + matchIndex);
               Intrinsics.checkNotNullExpressionValue(match, "substring(...)");
               builder.append(match);
            } finally {
               builder.pop(styleIndex);
            }

            // The index advances by the query length, which is at least one here because the empty
            // case returned earlier.
            currentIndex = trimmedQuery.length() + matchIndex;
         }

         return builder.toAnnotatedString();
      }
   }
}
