/*
 * Renders a strip of agent cells that switches between a one-row collapsed layout and a
 * five-column grid. contactStrip is the entry point. It reorders the teams with moveTeamToFront,
 * keeps a remembered boolean expanded state, and hands the list to collapsedRow or expandedGrid.
 * Those two build their rows from searchCell, agentCell and toggleCell. The expand and collapse
 * actions write the shared state through setExpanded, and in the grid each search or selection
 * click collapses the grid before forwarding. Each composable follows the Compose flag convention:
 * a three-bit slot per parameter in $changed, a $default bit per omitted parameter where defaults
 * exist, and a restart companion that re-runs it when its scope is invalidated.
 */
package app.ui.main;

import layout.Arrangements;
import layout.Paddings;
import layout.Sizes;
import shape.RoundedShapes;
import foundation.Backgrounds;
import foundation.Clickables;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import layout.Weights;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import material.IconViews;
import material.Texts;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import runtime.NodeUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import graphics.Colors;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import semantics.Roles;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.renvoro.niateams.data.AgentIdentity;
import com.renvoro.niateams.data.AgentIdentityKt;
import com.renvoro.niateams.data.AvatarSource;
import com.renvoro.niateams.data.Team;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import theme.AppColors;
import androidx.compose.material.icons.filled.ExpandLessKt;
import androidx.compose.material.icons.filled.ExpandMoreKt;
import style.TextOverflows;
import layout.BoxConstraints;

/**
 * Contact strip above the session list: one collapsed row of agent cells with an overflow toggle,
 * or a five-column grid when expanded. An optional search cell comes first.
 */
public abstract class ContactStripKt {
    /**
     * Re-enters contactStrip when its recompose scope is invalidated, using the arguments captured
     * at the end of the last run. It sets bit 0 of the original flags before updateChangedFlags
     * adjusts them, and it does not read its own trailing changed argument.
     */
    public static final Unit restartContactStrip(List teams, Function1 onSelectTeam, Modifier modifier, Function0 onSearch,
            String selectedTeamId, String sortTeamsFirstId, boolean isInitiallyExpanded, int $changed, int $default,
            Composer composer, int changed) {
        contactStrip(teams, onSelectTeam, modifier, onSearch, selectedTeamId, sortTeamsFirstId, isInitiallyExpanded, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Only place where the expanded flag is written; expand and collapse both route through it.
     * Writing the snapshot state makes contactStrip, which reads it via isExpanded, recompose.
     */
    public static final void setExpanded(MutableState expandedState, boolean expanded) {
        expandedState.setValue(expanded);
    }

    /**
     * Restart target registered by the branch of contactStrip that returns without emitting
     * anything, because there are no teams and no search. It re-runs the whole of contactStrip, so
     * teams or a search callback supplied later produce content on the next pass.
     */
    public static final Unit restartContactStripEmpty(List teams, Function1 onSelectTeam, Modifier modifier, Function0 onSearch,
            String selectedTeamId, String sortTeamsFirstId, boolean isInitiallyExpanded, int $changed, int $default,
            Composer composer, int changed) {
        contactStrip(teams, onSelectTeam, modifier, onSearch, selectedTeamId, sortTeamsFirstId, isInitiallyExpanded, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart target registered by the search-only branch of contactStrip. Like the other restart
     * entries, it re-runs the full function, so once teams arrive the normal row or grid path is
     * taken.
     */
    public static final Unit restartContactStripSearchOnly(List teams, Function1 onSelectTeam, Modifier modifier,
            Function0 onSearch, String selectedTeamId, String sortTeamsFirstId, boolean isInitiallyExpanded, int $changed,
            int $default, Composer composer, int changed) {
        contactStrip(teams, onSelectTeam, modifier, onSearch, selectedTeamId, sortTeamsFirstId, isInitiallyExpanded, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /** Expanded layout: cells (search, agents, collapse toggle) laid out five per row. */
    public static final void expandedGrid(List teams, Function0 onSearch, Function1 onSelectTeam, String selectedTeamId,
            Function0 onCollapse, Composer $composer, int $changed) {
        // dirty starts from the caller's flags. Each parameter whose slot the caller left at 0 is
        // compared here, writing 4 into its slot when the value differs from the last composition
        // and 2 when it matches. teams, onSearch, onSelectTeam and onCollapse are compared by
        // instance, selectedTeamId by equals.
        int dirty = $changed;
        // The restart group brackets this call so the runtime can re-run just this function; the
        // matching endRestartGroup at the end also yields the scope used to register
        // restartExpandedGrid.
        Composer composer = $composer.startRestartGroup(1373758324);
        if (($changed & 6) == 0) {
            dirty = (composer.changedInstance(teams) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSearch) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onSelectTeam) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(selectedTeamId) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onCollapse) ? 16384 : 8192;
        }
        // Skipping needs bit 1 set in every slot, meaning unchanged (2) or static (6), and bit 0
        // clear. 0x2493 masks bit 0 plus bit 1 of each of the five slots, and 9362 (0x2492) is the
        // all-unchanged pattern. One changed parameter, for example teams with slot value 4,
        // clears its bit 1 and forces the body to run.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a composition trace is in progress; otherwise
            // these calls cost a single check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1373758324, dirty, -1, "com.renvoro.niateams.ui.main.ExpandedGrid (ContactStrip.kt:265)");
            }
            composer.startReplaceGroup(1301550220);
            // Cells are collected as composable lambdas first and placed later, so chunking into
            // rows of five works on one flat list ordered search, teams, collapse toggle.
            List cells = CollectionsKt.createListBuilder();
            composer.startReplaceGroup(1301551132);
            if (onSearch != null) {
                // rememberComposableLambda keeps one lambda instance across recompositions and
                // updates the captured block, so the cell can be skipped when nothing it reads has
                // changed.
                cells.add(ComposableLambdaKt.rememberComposableLambda(218765476, true, new Function2() {
                    public final void content(Composer cellComposer, int changed) {
                        // (changed & 3) == 2 means the forced bit is clear and the lambda's own
                        // state reported unchanged, so the cell body is skipped.
                        if ((changed & 3) == 2 && cellComposer.getSkipping()) {
                            cellComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(218765476, changed, -1,
                                        "com.renvoro.niateams.ui.main.ExpandedGrid.<anonymous>.<anonymous> (ContactStrip.kt:268)");
                            }
                            // Search cell stretched to the width of its grid box; 48 (0x30) marks
                            // the constant stretch argument as static so searchCell need not
                            // compare it.
                            ContactStripKt.searchCell(onSearch, true, cellComposer, 48, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        content((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }, composer, 54));
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1301555441);
            // Team cells are added in the order of the already reordered list, so a team moved to
            // the front lands right after the search cell in the first row.
            for (Team team : (List<Team>) teams) {
                cells.add(ComposableLambdaKt.rememberComposableLambda(-2109034375, true, new Function2() {
                    public static final Unit selectTeam(Function1 onSelect, Team team) {
                        onSelect.invoke(team);
                        return Unit.INSTANCE;
                    }

                    public final void content(Composer cellComposer, int changed) {
                        if ((changed & 3) == 2 && cellComposer.getSkipping()) {
                            cellComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-2109034375, changed, -1,
                                        "com.renvoro.niateams.ui.main.ExpandedGrid.<anonymous>.<anonymous>.<anonymous> (ContactStrip.kt:272)");
                            }
                            Team cellTeam = team;
                            // Intrinsics.areEqual is null-safe. With selectedTeamId null, no cell
                            // is selected unless a team's id is also null.
                            boolean isSelected = Intrinsics.areEqual(cellTeam.getId(), selectedTeamId);
                            cellComposer.startReplaceGroup(-1913543459);
                            // The click lambda is rebuilt only when onSelectTeam or the team
                            // instance changed. Otherwise the remembered one is reused, so
                            // agentCell receives the same onClick instance and can skip.
                            boolean invalid = cellComposer.changed(onSelectTeam) | cellComposer.changedInstance(team);
                            Function1 select = onSelectTeam;
                            Team clickedTeam = team;
                            Object clickValue = cellComposer.rememberedValue();
                            if (invalid || clickValue == Composer.Companion.getEmpty()) {
                                clickValue = (Function0) () -> selectTeam(select, clickedTeam);
                                cellComposer.updateRememberedValue(clickValue);
                            }
                            Function0 onClick = (Function0) clickValue;
                            cellComposer.endReplaceGroup();
                            // 3072 (0xc00) marks the constant stretch as static; the team,
                            // selected and onClick slots are left at 0 for agentCell to compare
                            // itself.
                            ContactStripKt.agentCell(cellTeam, isSelected, onClick, true, cellComposer, 3072, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        content((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }, composer, 54));
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1301565001);
            // onCollapse is null when contactStrip runs with isInitiallyExpanded set, so the grid
            // then ends without a toggle cell.
            if (onCollapse != null) {
                cells.add(ComposableLambdaKt.rememberComposableLambda(1687252699, true, new Function2() {
                    public final void content(Composer cellComposer, int changed) {
                        if ((changed & 3) == 2 && cellComposer.getSkipping()) {
                            cellComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(1687252699, changed, -1,
                                        "com.renvoro.niateams.ui.main.ExpandedGrid.<anonymous>.<anonymous> (ContactStrip.kt:281)");
                            }
                            // Passes expanded=true so the toggle shows its collapse caret and
                            // label. 390 (0x186) marks both constants, expanded and stretch, as
                            // static.
                            ContactStripKt.toggleCell(true, onCollapse, true, cellComposer, 390, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        content((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }, composer, 54));
            }
            composer.endReplaceGroup();
            // build freezes the list builder into the read-only list that chunked splits below.
            List builtCells = CollectionsKt.build(cells);
            composer.endReplaceGroup();
            // The grid spans the full width with 16dp horizontal and 8dp vertical padding, and
            // spacedBy(14dp) separates the rows.
            Modifier gridModifier = Paddings.padding(Sizes.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), DpKt.getDp(16), DpKt.getDp(8));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.INSTANCE.spacedBy(DpKt.getDp(14)), Alignment.Companion.getStart(),
                    composer, 6);
            // Layout-node emission: capture the composite key hash and current composition locals,
            // materialize the modifier, then create a node on first composition or reuse the
            // existing one afterwards. The measure policy, locals, key hash and modifier are then
            // written into it, and a matching endNode closes it after its children.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, gridModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnConstructor = node.getConstructor();
            // invalidApplier fails fast when no applier is attached, since a node cannot be
            // inserted without one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetHash = node.getSetCompositeKeyHash();
            // The key hash is written into the node only on insertion or when it differs from the
            // remembered value, avoiding a node update on every recomposition.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetHash);
            }
            NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            composer.startReplaceGroup(232693249);
            // chunked(5) splits the flat cell list into rows. For example, search, seven teams and
            // the collapse toggle make nine cells, giving rows of five and four.
            for (List row : (List<List>) CollectionsKt.chunked(builtCells, 5)) {
                Modifier rowModifier = Sizes.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                // Each row is a full-width, start-arranged, top-aligned row; it carries no spacing
                // of its own because every cell and filler takes equal weight.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                ComposeUiNode.Companion rowNode = ComposeUiNode.Companion;
                Function0 rowConstructor = rowNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = NodeUpdater.of(composer);
                NodeUpdater.set(rowUpdater, rowPolicy, rowNode.getSetMeasurePolicy());
                NodeUpdater.set(rowUpdater, rowLocals, rowNode.getSetResolvedCompositionLocals());
                Function2 rowSetHash = rowNode.getSetCompositeKeyHash();
                if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                    rowUpdater.updateRememberedValue(rowKeyHash);
                    rowUpdater.apply(rowKeyHash, rowSetHash);
                }
                NodeUpdater.set(rowUpdater, rowMaterialized, rowNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composer.startReplaceGroup(-1913521854);
                for (Function2 cell : (List<Function2>) row) {
                    // Every cell sits in a box of weight 1, so a full row gives each cell a fifth
                    // of the width regardless of its content.
                    Modifier cellModifier = Weights.weight(rowScope, Modifier.Companion, 1.0F, false, 2, null);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, cellModifier);
                    ComposeUiNode.Companion boxNode = ComposeUiNode.Companion;
                    Function0 boxConstructor = boxNode.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(boxConstructor);
                    } else {
                        composer.useNode();
                    }
                    Composer boxUpdater = NodeUpdater.of(composer);
                    NodeUpdater.set(boxUpdater, boxPolicy, boxNode.getSetMeasurePolicy());
                    NodeUpdater.set(boxUpdater, boxLocals, boxNode.getSetResolvedCompositionLocals());
                    Function2 boxSetHash = boxNode.getSetCompositeKeyHash();
                    if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                        boxUpdater.updateRememberedValue(boxKeyHash);
                        boxUpdater.apply(boxKeyHash, boxSetHash);
                    }
                    NodeUpdater.set(boxUpdater, boxMaterialized, boxNode.getSetModifier());
                    BoxScopeInstance box = BoxScopeInstance.INSTANCE;
                    // The cell lambda runs inside the box node with flags 0, leaving it to compare
                    // its own captured state; endNode then closes the box.
                    cell.invoke(composer, 0);
                    composer.endNode();
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1913515286);
                // Pad the last row so every cell keeps a fifth of the width.
                int emptySlots = 5 - row.size();
                // In the nine-cell example the second row holds four cells, so emptySlots is 1 and
                // one weighted spacer fills the fifth column. Full rows get no spacer.
                for (int slot = 0; slot < emptySlots; slot++) {
                    SpacerKt.Spacer(Weights.weight(rowScope, Modifier.Companion, 1.0F, false, 2, null), composer, 0);
                }
                composer.endReplaceGroup();
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when something read during this run can invalidate
        // it. The registered lambda then calls restartExpandedGrid with the same arguments and the
        // original $changed.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((scopeComposer, scopeChanged) -> restartExpandedGrid(teams, onSearch, onSelectTeam, selectedTeamId,
                    onCollapse, $changed, scopeComposer, scopeChanged));
        }
    }

    /**
     * Restart entry for expandedGrid. It sets bit 0 in the original flags before
     * updateChangedFlags and ignores its trailing changed argument.
     */
    public static final Unit restartExpandedGrid(List teams, Function0 onSearch, Function1 onSelectTeam, String selectedTeamId,
            Function0 onCollapse, int $changed, Composer composer, int changed) {
        expandedGrid(teams, onSearch, onSelectTeam, selectedTeamId, onCollapse, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a tappable circle with a search icon above a short label, and calls onSearch on click.
     * With stretch set, the cell fills the width it is given, as in the grid boxes. Otherwise it
     * is a fixed 56dp wide, matching the other cells in the collapsed row. $default bit 2 means
     * stretch was omitted and falls back to false.
     */
    public static final void searchCell(Function0 onSearch, boolean stretch, Composer $composer, int $changed, int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(2008993825);
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composer.changedInstance(onSearch) ? 4 : 2) | $changed;
        }
        int stretchDefault = $default & 2;
        if (stretchDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composer.changed(stretch) ? 32 : 16;
        }
        // Two-parameter skip test: 0x13 covers bit 0 and bit 1 of both slots, and 18 (0x12)
        // requires both unchanged or static with no forced bit.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The stretch default is applied only after the skip check, so a skipped run never
            // needs it. The resolved value is what the restart lambda captures below.
            if (stretchDefault != 0) {
                stretch = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2008993825, dirty, -1, "com.renvoro.niateams.ui.main.SearchCell (ContactStrip.kt:313)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Width rule shared by all three cell kinds: fill the available width when stretched,
            // otherwise a fixed 56dp.
            Modifier cellModifier = stretch ? Sizes.fillMaxWidth(companion, 0.0F, 1, null) : Sizes.width(companion, DpKt.getDp(56));
            composer.startReplaceGroup(1429918172);
            // The interaction source is remembered without keys, so one instance is created per
            // cell and kept for the cell's lifetime while clickable reports its interactions to
            // it.
            Object interactionValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (interactionValue == composerCompanion.getEmpty()) {
                interactionValue = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            composer.endReplaceGroup();
            Modifier clickable = Clickables.clickable(cellModifier, interactionSource, null, false, null, null, onSearch, 28, null);
            composer.startReplaceGroup(1429923763);
            Object semanticsValue = composer.rememberedValue();
            if (semanticsValue == composerCompanion.getEmpty()) {
                // The semantics block is remembered without keys because it reads no parameters;
                // searchCellSemantics sets everything it needs.
                semanticsValue = (Function1) receiver -> searchCellSemantics((SemanticsPropertyReceiver) receiver);
                composer.updateRememberedValue(semanticsValue);
            }
            Function1 semantics = (Function1) semanticsValue;
            composer.endReplaceGroup();
            // mergeDescendants=true folds the icon and label into one semantics node, so
            // accessibility services see a single button described by searchCellSemantics.
            Modifier cellSemantics = SemanticsModifierKt.semantics(clickable, true, semantics);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, cellSemantics);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetHash);
            }
            NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float circleSize = 40;
            // The corner radius is half of the 40dp size (20dp), which turns the clipped square
            // into a circle; the background is drawn inside that clip.
            Modifier circle = ClipKt.clip(Sizes.size(modifierCompanion, DpKt.getDp(circleSize)), RoundedShapes.RoundedCornerShape(DpKt.getDp(DpKt.getDp(circleSize) / 2)));
            AppColors colors = AppColors.INSTANCE;
            Modifier circleBackground = Backgrounds.background(circle, colors.getLabelColor(), null, 2, null);
            // The circle box centers its content, so the 20dp icon sits in the middle of the 40dp
            // circle.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, circleBackground);
            Function0 boxConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            Function2 boxSetHash = node.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetHash);
            }
            NodeUpdater.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance box = BoxScopeInstance.INSTANCE;
            ImageVector searchIcon = SearchKt.getSearch(Icons.INSTANCE.getDefault());
            long white = Colors.getWhite();
            // The icon is drawn white on the label-colored circle and passes no content
            // description; the merged semantics of the column already carry one.
            IconViews.Icon(searchIcon, null, Sizes.size(modifierCompanion, DpKt.getDp(20)), white, composer, 3504, 0);
            composer.endNode();
            // A 6dp spacer separates the circle from the label; the same gap is used in toggleCell
            // and agentCell, so the three cell kinds line up in a row.
            SpacerKt.Spacer(Sizes.height(modifierCompanion, DpKt.getDp(6)), composer, 6);
            // Fixed label at 11sp in the label color, the same color as the circle background
            // above it.
            Texts.Text("搜索", null, colors.getLabelColor(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, null, composer, 3078, 3072, 122866);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // stretch may have been reassigned to its default above, so it is copied into an
            // effectively final local before the lambda captures it.
            boolean scopeStretch = stretch;
            scope.updateScope((scopeComposer, scopeChanged) -> restartSearchCell(onSearch, scopeStretch, $changed, $default,
                    scopeComposer, scopeChanged));
        }
    }

    /**
     * Sets a fixed content description and the Button role on the merged search cell; it is
     * invoked from the block searchCell remembers.
     */
    public static final Unit searchCellSemantics(SemanticsPropertyReceiver $this$semantics) {
        Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
        SemanticsPropertiesKt.setContentDescription($this$semantics, "搜索会话");
        Roles.setRole($this$semantics, Roles.getButton());
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for searchCell. It passes the original $default again, so an omitted stretch
     * is re-defaulted on the rerun.
     */
    public static final Unit restartSearchCell(Function0 onSearch, boolean stretch, int $changed, int $default, Composer composer,
            int changed) {
        searchCell(onSearch, stretch, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Same circle-and-label layout as searchCell, with onToggle as the click action and the caret,
     * its description and the label chosen by expanded. collapsedRow passes expanded=false with
     * its expand action; expandedGrid passes true with onCollapse.
     */
    public static final void toggleCell(boolean expanded, Function0 onToggle, boolean stretch, Composer $composer, int $changed,
            int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(1262924841);
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composer.changed(expanded) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 32 : 16;
        }
        int stretchDefault = $default & 4;
        if (stretchDefault != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= composer.changed(stretch) ? 256 : 128;
        }
        // Three-parameter skip test: 0x93 covers bit 0 and bit 1 of the three slots, and 146
        // (0x92) requires all three unchanged or static.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (stretchDefault != 0) {
                stretch = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1262924841, dirty, -1, "com.renvoro.niateams.ui.main.ToggleCell (ContactStrip.kt:411)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier cellModifier = stretch ? Sizes.fillMaxWidth(companion, 0.0F, 1, null) : Sizes.width(companion, DpKt.getDp(56));
            composer.startReplaceGroup(-1864575672);
            Object interactionValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (interactionValue == composerCompanion.getEmpty()) {
                interactionValue = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            composer.endReplaceGroup();
            Modifier clickable = Clickables.clickable(cellModifier, interactionSource, null, false, null, null, onToggle, 28, null);
            composer.startReplaceGroup(-1864570043);
            // The semantics block is rebuilt only when the expanded slot reads changed (4). Both
            // callers in this file pass expanded as a static constant (slot value 6), so for them
            // the first block built stays in use.
            int expandedChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object semanticsValue = composer.rememberedValue();
            if (expandedChanged != 0 || semanticsValue == composerCompanion.getEmpty()) {
                semanticsValue = (Function1) receiver -> toggleCellSemantics(expanded, (SemanticsPropertyReceiver) receiver);
                composer.updateRememberedValue(semanticsValue);
            }
            Function1 semantics = (Function1) semanticsValue;
            composer.endReplaceGroup();
            Modifier cellSemantics = SemanticsModifierKt.semantics(clickable, true, semantics);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, cellSemantics);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetHash);
            }
            NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float circleSize = 40;
            Modifier circle = ClipKt.clip(Sizes.size(modifierCompanion, DpKt.getDp(circleSize)), RoundedShapes.RoundedCornerShape(DpKt.getDp(DpKt.getDp(circleSize) / 2)));
            AppColors colors = AppColors.INSTANCE;
            // This circle uses the toggle background color, where the search circle uses the label
            // color; the caret on it is tinted with the label color.
            Modifier circleBackground = Backgrounds.background(circle, colors.getToggleBackgroundColor(), null, 2, null);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, circleBackground);
            Function0 boxConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            Function2 boxSetHash = node.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetHash);
            }
            NodeUpdater.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance box = BoxScopeInstance.INSTANCE;
            Icons.Filled icons = Icons.INSTANCE.getDefault();
            // expanded picks the upward caret and one description string, otherwise the downward
            // caret and another. Unlike searchCell, the icon here carries its own description.
            ImageVector caret = expanded ? ExpandLessKt.getExpandLess(icons) : ExpandMoreKt.getExpandMore(icons);
            String caretDescription = expanded ? "收起" : "展开";
            long tint = colors.getLabelColor();
            IconViews.Icon(caret, caretDescription, Sizes.size(modifierCompanion, DpKt.getDp(22)), tint, composer, 384, 0);
            composer.endNode();
            SpacerKt.Spacer(Sizes.height(modifierCompanion, DpKt.getDp(6)), composer, 6);
            // When expanded, the label reuses the icon's description string. When collapsed, the
            // label uses a different string from the icon description.
            String label = expanded ? "收起" : "更多";
            Texts.Text(label, null, colors.getLabelColor(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    null, composer, 3072, 3072, 122866);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            boolean scopeStretch = stretch;
            scope.updateScope((scopeComposer, scopeChanged) -> restartToggleCell(expanded, onToggle, scopeStretch, $changed, $default,
                    scopeComposer, scopeChanged));
        }
    }

    /**
     * Picks one of two description strings by expanded and marks the merged toggle cell as a
     * button; toggleCell rebuilds the block that calls this only when expanded changes.
     */
    public static final Unit toggleCellSemantics(boolean expanded, SemanticsPropertyReceiver $this$semantics) {
        Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
        SemanticsPropertiesKt.setContentDescription($this$semantics, expanded ? "收起更多 agent" : "展开更多 agent");
        Roles.setRole($this$semantics, Roles.getButton());
        return Unit.INSTANCE;
    }

    public static final Unit restartToggleCell(boolean expanded, Function0 onToggle, boolean stretch, int $changed, int $default,
            Composer composer, int changed) {
        toggleCell(expanded, onToggle, stretch, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /** Returns the teams with the one whose id is {@code firstId} moved to the front; the source list when nothing moves. */
    public static final List moveTeamToFront(List source, String firstId) {
        // source must be non-null. A null firstId leaves the order untouched and returns the same
        // list instance.
        Intrinsics.checkNotNullParameter(source, "source");
        if (firstId == null) {
            return source;
        }
        // Linear scan for the first team whose id equals firstId; firstIndex ends as -1 when none
        // matches. With duplicate ids, only the first match is moved.
        Iterator iterator = source.iterator();
        int firstIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                firstIndex = -1;
                break;
            }
            if (Intrinsics.areEqual(((Team) iterator.next()).getId(), firstId)) {
                break;
            }
            firstIndex++;
        }
        // Both not found (-1) and already first (0) return source unchanged, so no copy is made in
        // those cases.
        if (firstIndex <= 0) {
            return source;
        }
        // The move happens on a copy, so the caller's list is left as it was. For example, ids [a,
        // b, c] with firstId c give [c, a, b], and the others keep their relative order.
        List mutable = CollectionsKt.toMutableList(source);
        mutable.add(0, (Team) mutable.remove(firstIndex));
        return mutable;
    }

    /**
     * Renders one agent: an avatar, with a tinted halo when selected, over its display name,
     * clickable as a whole through onClick. Both collapsedRow and expandedGrid build that onClick
     * to forward the team to their selection callback. Omitted selected and stretch fall back to
     * false.
     */
    public static final void agentCell(Team team, boolean selected, Function0 onClick, boolean stretch, Composer $composer,
            int $changed, int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(-451816499);
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composer.changedInstance(team) ? 4 : 2) | $changed;
        }
        int selectedDefault = $default & 2;
        if (selectedDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        int stretchDefault = $default & 8;
        if (stretchDefault != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(stretch) ? 2048 : 1024;
        }
        // Four-parameter skip test: 0x493 covers bit 0 and bit 1 of the four slots, and 1170
        // (0x492) means each slot is unchanged or static.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (selectedDefault != 0) {
                selected = false;
            }
            if (stretchDefault != 0) {
                stretch = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-451816499, dirty, -1, "com.renvoro.niateams.ui.main.AgentCell (ContactStrip.kt:359)");
            }
            // Display data comes from the AgentIdentity derived from the team rather than from
            // Team fields directly. A blank display name falls back to the literal Agent, so the
            // semantics never receive a blank name.
            AgentIdentity identity = AgentIdentityKt.toAgentIdentity(team);
            String teamName = identity.getDisplayName();
            if (StringsKt.isBlank(teamName)) {
                teamName = "Agent";
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier cellModifier = stretch ? Sizes.fillMaxWidth(companion, 0.0F, 1, null) : Sizes.width(companion, DpKt.getDp(56));
            composer.startReplaceGroup(-1393910621);
            Object interactionValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (interactionValue == composerCompanion.getEmpty()) {
                interactionValue = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            composer.endReplaceGroup();
            Modifier clickable = Clickables.clickable(cellModifier, interactionSource, null, false, null, null, onClick, 28, null);
            composer.startReplaceGroup(-1393905016);
            // The semantics block captures teamName, so it is rebuilt whenever the name differs
            // from the last composition, keeping the spoken description current.
            boolean nameChanged = composer.changed(teamName);
            Object semanticsValue = composer.rememberedValue();
            if (nameChanged || semanticsValue == composerCompanion.getEmpty()) {
                String safeDescription = teamName;
                semanticsValue = (Function1) receiver -> agentCellSemantics(safeDescription, (SemanticsPropertyReceiver) receiver);
                composer.updateRememberedValue(semanticsValue);
            }
            Function1 semantics = (Function1) semanticsValue;
            composer.endReplaceGroup();
            Modifier cellSemantics = SemanticsModifierKt.semantics(clickable, true, semantics);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, cellSemantics);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetHash);
            }
            NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            Alignment center = alignment.getCenter();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The inner box centers its children and stacks them in order: the optional halo
            // first, then the avatar drawn on top.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 boxConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            Function2 boxSetHash = node.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetHash);
            }
            NodeUpdater.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance box = BoxScopeInstance.INSTANCE;
            composer.startReplaceGroup(275843346);
            // Tinted halo behind the avatar of the selected agent.
            if (selected) {
                // The 46dp halo circle (radius 23) is 6dp wider than the 40dp avatar, leaving a
                // 3dp ring of the accent color at 12% alpha visible around it.
                BoxKt.Box(Backgrounds.background(ClipKt.clip(Sizes.size(modifierCompanion, DpKt.getDp(46)), RoundedShapes.RoundedCornerShape(DpKt.getDp(23))),
                        Colors.copy(AppColors.INSTANCE.getAccentColor(), 0.12F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null), composer, 0);
            }
            composer.endReplaceGroup();
            // Only a Url avatar source yields an image URL. Any other source passes null, while
            // the identity's initial is always passed to Avatar alongside it.
            AvatarSource avatarSource = identity.getAvatarSource();
            AvatarSource.Url urlSource;
            if (avatarSource instanceof AvatarSource.Url) {
                urlSource = (AvatarSource.Url) avatarSource;
            } else {
                urlSource = null;
            }
            SessionRowKt.Avatar(urlSource != null ? urlSource.getUrl() : null, identity.getInitial(),
                    Sizes.size(modifierCompanion, DpKt.getDp(40)), DpKt.getDp(20), composer, 3456, 0);
            composer.endNode();
            SpacerKt.Spacer(Sizes.height(modifierCompanion, DpKt.getDp(6)), composer, 6);
            // The display name is read again with the same Agent fallback as teamName, so the
            // visible text and the semantics description agree.
            String displayName = identity.getDisplayName();
            String textNameStr = StringsKt.isBlank(displayName) ? "Agent" : displayName;
            AppColors colors = AppColors.INSTANCE;
            // The name is drawn in the accent color when selected and the label color otherwise,
            // at 11sp, with ellipsis overflow for names wider than the cell.
            Texts.Text(textNameStr, null, selected ? colors.getAccentColor() : colors.getLabelColor(), TextUnitKt.getSp(11), null, null,
                    null, 0L, null, null, 0L, TextOverflows.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 3072, 3120, 120818);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // selected and stretch may hold defaults applied above, so they are copied into
            // effectively final locals for the restart lambda.
            boolean scopeSelected = selected;
            boolean scopeStretch = stretch;
            scope.updateScope((scopeComposer, scopeChanged) -> restartAgentCell(team, scopeSelected, onClick, scopeStretch, $changed,
                    $default, scopeComposer, scopeChanged));
        }
    }

    /**
     * Builds the content description by placing name inside a fixed phrase, and marks the cell as
     * a button.
     */
    public static final Unit agentCellSemantics(String name, SemanticsPropertyReceiver $this$semantics) {
        Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
        SemanticsPropertiesKt.setContentDescription($this$semantics, "向 " + name + " 发起新会话");
        Roles.setRole($this$semantics, Roles.getButton());
        return Unit.INSTANCE;
    }

    public static final Unit restartAgentCell(Team team, boolean selected, Function0 onClick, boolean stretch, int $changed,
            int $default, Composer composer, int changed) {
        agentCell(team, selected, onClick, stretch, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /** Collapsed layout: as many agent cells as fit in one row, then a "more" toggle when some are hidden. */
    public static final void collapsedRow(List teams, Function0 onSearch, Function1 onSelectTeam, String selectedTeamId,
            Function0 onExpand, Composer $composer, int $changed) {
        // dirty is filled slot by slot for the five parameters, as in expandedGrid. contactStrip
        // passes through the flags for onSearch, onSelectTeam and selectedTeamId and marks
        // onExpand static.
        Composer composer = $composer.startRestartGroup(1940778200);
        int dirty;
        if (($changed & 6) == 0) {
            dirty = (composer.changedInstance(teams) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSearch) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onSelectTeam) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(selectedTeamId) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onExpand) ? 16384 : 8192;
        }
        // Five-parameter skip test, identical to expandedGrid: 9362 (0x2492) requires every slot
        // unchanged or static and bit 0 clear.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1940778200, dirty, -1, "com.renvoro.niateams.ui.main.CollapsedRow (ContactStrip.kt:193)");
            }
            // BoxWithConstraints hands its measured maximum width to the content lambda, which
            // needs it to decide how many cells fit. The 8dp padding here is vertical only.
            BoxWithConstraintsKt.BoxWithConstraints(Paddings.padding(Sizes.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), 0.0F, DpKt.getDp(8), 1, null),
                    null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(-7625406, true, new Function3() {
                public static final Unit selectTeam(Function1 onSelect, Team team) {
                    onSelect.invoke(team);
                    return Unit.INSTANCE;
                }

                public final void content(BoxWithConstraintsScope $this$BoxWithConstraints, Composer rowComposer, int changed) {
                    Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
                    // The scope is compared as well, because it changes when the available width
                    // does, and that must re-run the capacity calculation.
                    if ((changed & 6) == 0) {
                        changed |= rowComposer.changed($this$BoxWithConstraints) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && rowComposer.getSkipping()) {
                        rowComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-7625406, changed, -1,
                                    "com.renvoro.niateams.ui.main.CollapsedRow.<anonymous> (ContactStrip.kt:199)");
                        }
                        // Number of 64dp cells (with 8dp gaps) that fit into the width left after the 16dp side padding.
                        float contentWidth = DpKt.getDp(BoxConstraints.getMaxWidth($this$BoxWithConstraints) - DpKt.getDp(32));
                        // A 56dp cell plus one 8dp gap is 64dp. n cells need 64n − 8dp, so adding
                        // 8 to the width before dividing by 64 gives the largest n that fits.
                        float cellWidth = DpKt.getDp(64);
                        float spacing = 8;
                        // Worked through for a 360dp box: contentWidth = 328, (328 + 8) / 64 =
                        // 5.25, truncated to 5. Very narrow widths clamp to at least 1.
                        int capacity = RangesKt.coerceAtLeast((int) (DpKt.getDp(contentWidth + DpKt.getDp(spacing)) / cellWidth), 1);
                        int searchSlots;
                        if (onSearch != null) {
                            searchSlots = 1;
                        } else {
                            searchSlots = 0;
                        }
                        int overflow;
                        // Overflow occurs when the teams plus the search slot exceed capacity.
                        // With capacity 5 and search, eight teams overflow, and take(teams, 5 − 2)
                        // keeps 3: search, three agents and the toggle. At capacity 1 the count
                        // clamps to 0, and search plus toggle still appear, one more than
                        // capacity.
                        if (teams.size() + searchSlots > capacity) {
                            overflow = 1;
                        } else {
                            overflow = 0;
                        }
                        // On overflow one slot is kept free for the toggle cell.
                        Iterable visibleTeams = overflow != 0
                                ? CollectionsKt.take(teams, RangesKt.coerceAtLeast(capacity - (searchSlots + 1), 0))
                                : teams;
                        // The 16dp horizontal padding on each side is the 32dp subtracted from the
                        // width above, so the capacity math and the laid-out row use the same
                        // content width.
                        Modifier rowModifier = Paddings.padding(Sizes.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), DpKt.getDp(16), 0.0F, 2, null);
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        Function0 search = onSearch;
                        Function0 expand = onExpand;
                        String selectedId = selectedTeamId;
                        Function1 select = onSelectTeam;
                        // Cells are centered vertically in a start-arranged row; all spacing comes
                        // from explicit Spacers rather than the arrangement.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, rowComposer, 48);
                        int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(rowComposer, 0));
                        CompositionLocalMap rowLocals = rowComposer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(rowComposer, rowModifier);
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 rowConstructor = node.getConstructor();
                        if (rowComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        rowComposer.startReusableNode();
                        if (rowComposer.getInserting()) {
                            rowComposer.createNode(rowConstructor);
                        } else {
                            rowComposer.useNode();
                        }
                        Composer rowUpdater = NodeUpdater.of(rowComposer);
                        NodeUpdater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                        NodeUpdater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
                        Function2 rowSetHash = node.getSetCompositeKeyHash();
                        if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                            rowUpdater.updateRememberedValue(rowKeyHash);
                            rowUpdater.apply(rowKeyHash, rowSetHash);
                        }
                        NodeUpdater.set(rowUpdater, rowMaterialized, node.getSetModifier());
                        RowScopeInstance row = RowScopeInstance.INSTANCE;
                        rowComposer.startReplaceGroup(-1015993217);
                        // The search cell comes first, with no gap before it. searchSlots is
                        // non-zero only when onSearch is non-null, and default bit 2 gives stretch
                        // false, the fixed 56dp width.
                        if (searchSlots != 0) {
                            Intrinsics.checkNotNull(search);
                            ContactStripKt.searchCell(search, false, rowComposer, 0, 2);
                        }
                        rowComposer.endReplaceGroup();
                        rowComposer.startReplaceGroup(-1015989402);
                        int index = 0;
                        for (Object item : visibleTeams) {
                            int nextIndex = index + 1;
                            // Guard from indexed iteration: an index that wrapped negative after
                            // more than Integer.MAX_VALUE items throws rather than continuing.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            Team team = (Team) item;
                            rowComposer.startReplaceGroup(-1015988184);
                            // A gap precedes every agent except the first when there is no search
                            // cell. On overflow the gaps are weight-1 spacers that share the
                            // leftover width equally. Otherwise they are fixed 8dp gaps, and the
                            // trailing spacer takes the rest.
                            if (index > 0 || searchSlots != 0) {
                                Modifier gap;
                                int gapChanged;
                                if (overflow != 0) {
                                    // The two gap kinds use distinct group keys, so a flip of
                                    // overflow replaces the spacer instead of reusing slots
                                    // recorded for the other kind.
                                    rowComposer.startReplaceGroup(1857689478);
                                    gap = Weights.weight(row, Modifier.Companion, 1.0F, false, 2, null);
                                    gapChanged = 0;
                                } else {
                                    rowComposer.startReplaceGroup(1857690549);
                                    gap = Sizes.width(Modifier.Companion, DpKt.getDp(spacing));
                                    gapChanged = 6;
                                }
                                SpacerKt.Spacer(gap, rowComposer, gapChanged);
                                rowComposer.endReplaceGroup();
                            }
                            rowComposer.endReplaceGroup();
                            boolean isSelected = Intrinsics.areEqual(team.getId(), selectedId);
                            rowComposer.startReplaceGroup(1857697345);
                            // As in the grid, the click lambda is rebuilt only when the selection
                            // callback or the team instance changed, so agentCell can skip when
                            // neither did.
                            boolean invalid = rowComposer.changed(select) | rowComposer.changedInstance(team);
                            Object clickValue = rowComposer.rememberedValue();
                            if (invalid || clickValue == Composer.Companion.getEmpty()) {
                                clickValue = (Function0) () -> selectTeam(select, team);
                                rowComposer.updateRememberedValue(clickValue);
                            }
                            Function0 onClick = (Function0) clickValue;
                            rowComposer.endReplaceGroup();
                            // Flags 0 let agentCell compare team, selected and onClick itself.
                            // Default bit 8 makes stretch false, the fixed 56dp width the capacity
                            // math assumes.
                            ContactStripKt.agentCell(team, isSelected, onClick, false, rowComposer, 0, 8);
                            index = nextIndex;
                        }
                        rowComposer.endReplaceGroup();
                        // On overflow, a final weighted spacer pushes the toggle to the right
                        // edge. The toggle gets expanded=false and the expand action, with flags 6
                        // marking the constant as static and default bit 4 giving stretch false.
                        if (overflow != 0) {
                            rowComposer.startReplaceGroup(-1430474758);
                            SpacerKt.Spacer(Weights.weight(row, Modifier.Companion, 1.0F, false, 2, null), rowComposer, 0);
                            ContactStripKt.toggleCell(false, expand, false, rowComposer, 6, 4);
                            rowComposer.endReplaceGroup();
                        } else {
                            // Without overflow, a single trailing weighted spacer absorbs the
                            // unused width so the cells stay packed at the start.
                            rowComposer.startReplaceGroup(-1430347813);
                            SpacerKt.Spacer(Weights.weight(row, Modifier.Companion, 1.0F, false, 2, null), rowComposer, 0);
                            rowComposer.endReplaceGroup();
                        }
                        rowComposer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object scope, Object composer, Object changed) {
                    content((BoxWithConstraintsScope) scope, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, 3078, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers restartCollapsedRow with the original arguments and flags, so an invalidated
        // scope re-runs only this row.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((scopeComposer, scopeChanged) -> restartCollapsedRow(teams, onSearch, onSelectTeam, selectedTeamId,
                    onExpand, $changed, scopeComposer, scopeChanged));
        }
    }

    /**
     * Restart entry for collapsedRow. It sets bit 0 in the original flags and ignores its trailing
     * changed argument.
     */
    public static final Unit restartCollapsedRow(List teams, Function0 onSearch, Function1 onSelectTeam, String selectedTeamId,
            Function0 onExpand, int $changed, Composer composer, int changed) {
        collapsedRow(teams, onSearch, onSelectTeam, selectedTeamId, onExpand, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry composable. teams and onSelectTeam are required; omitted optional arguments default to
     * Modifier.Companion, null, null, null and false. isInitiallyExpanded set to true pins the
     * grid open with no collapse toggle. With false, the strip starts collapsed and the user can
     * expand and collapse it.
     */
    public static final void contactStrip(List teams, Function1 onSelectTeam, Modifier modifier, Function0 onSearch,
            String selectedTeamId, String sortTeamsFirstId, boolean isInitiallyExpanded, Composer $composer, int $changed,
            int $default) {
        int dirty = $changed;
        // The non-null checks run before the restart group starts, so a null teams or onSelectTeam
        // throws without opening any group.
        Intrinsics.checkNotNullParameter(teams, "teams");
        Intrinsics.checkNotNullParameter(onSelectTeam, "onSelectTeam");
        Composer composer = $composer.startRestartGroup(658212027);
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composer.changedInstance(teams) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSelectTeam) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier stripModifier;
        // When modifier was omitted, its slot is marked static (0x180), and the real default is
        // assigned only after the skip check. The same pattern follows for onSearch,
        // selectedTeamId, sortTeamsFirstId and isInitiallyExpanded.
        if (modifierDefault != 0) {
            dirty |= 0x180;
            stripModifier = modifier;
        } else if (($changed & 0x180) == 0) {
            stripModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            stripModifier = modifier;
        }
        int searchDefault = $default & 8;
        Function0 search;
        if (searchDefault != 0) {
            dirty |= 0xc00;
            search = onSearch;
        } else if (($changed & 0xc00) == 0) {
            search = onSearch;
            dirty |= composer.changedInstance(onSearch) ? 2048 : 1024;
        } else {
            search = onSearch;
        }
        int selectedDefault = $default & 0x10;
        String selectedId;
        if (selectedDefault != 0) {
            dirty |= 0x6000;
            selectedId = selectedTeamId;
        } else if (($changed & 0x6000) == 0) {
            selectedId = selectedTeamId;
            dirty |= composer.changed(selectedTeamId) ? 16384 : 8192;
        } else {
            selectedId = selectedTeamId;
        }
        int firstIdDefault = $default & 0x20;
        String firstId;
        if (firstIdDefault != 0) {
            dirty |= 0x30000;
            firstId = sortTeamsFirstId;
        } else {
            firstId = sortTeamsFirstId;
            if (($changed & 0x30000) == 0) {
                dirty |= composer.changed(sortTeamsFirstId) ? 131072 : 65536;
            }
        }
        int expandedDefault = $default & 0x40;
        if (expandedDefault != 0) {
            dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            dirty |= composer.changed(isInitiallyExpanded) ? 1048576 : 524288;
        }
        // Seven-slot skip test: 0x92493 covers bit 0 and bit 1 of each slot, and 599186 (0x92492)
        // needs all seven unchanged or static with no forced bit.
        if ((dirty & 0x92493) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                stripModifier = Modifier.Companion;
            }
            if (searchDefault != 0) {
                search = null;
            }
            if (selectedDefault != 0) {
                selectedId = null;
            }
            if (firstIdDefault != 0) {
                firstId = null;
            }
            if (expandedDefault != 0) {
                isInitiallyExpanded = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(658212027, dirty, -1, "com.renvoro.niateams.ui.main.ContactStrip (ContactStrip.kt:97)");
            }
            composer.startReplaceGroup(142816325);
            Object expandedValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (expandedValue == composerCompanion.getEmpty()) {
                // The expansion state starts false whatever isInitiallyExpanded says, and it lives
                // as long as this call site stays in the composition. Structural equality means
                // writing the value it already holds triggers no recomposition.
                expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expandedValue);
            }
            MutableState expandedState = (MutableState) expandedValue;
            composer.endReplaceGroup();
            boolean searchAvailable = search != null;
            composer.startReplaceGroup(142823420);
            // The reordered list is recomputed when teams differs by equals or when the
            // sortTeamsFirstId slot reads changed. (dirty & 0x70000) == 131072 (0x20000) is slot
            // value 4 in bits 16 to 18. A changed selectedTeamId alone does not reorder.
            boolean invalidSorted = composer.changed(teams) | (0x70000 & dirty) == 131072;
            Object sortedValue = composer.rememberedValue();
            if (invalidSorted || sortedValue == composerCompanion.getEmpty()) {
                sortedValue = moveTeamToFront(teams, firstId);
                composer.updateRememberedValue(sortedValue);
            }
            List sortedTeams = (List) sortedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(142826072);
            // The emptiness check runs on the reordered list, which has the same size as teams, so
            // both the empty and non-empty paths are decided here.
            if (sortedTeams.isEmpty()) {
                // Without teams only the search cell is shown, and nothing at all without search.
                if (!searchAvailable) {
                    // Before the early return, the open replace group is closed, then the restart
                    // group, in reverse order of opening; leaving either open would unbalance the
                    // groups the composer tracks.
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    ScopeUpdateScope scope = composer.endRestartGroup();
                    if (scope != null) {
                        Modifier scopeModifier = stripModifier;
                        Function0 scopeSearch = search;
                        String scopeSelectedId = selectedId;
                        String scopeFirstId = firstId;
                        boolean scopeExpanded = isInitiallyExpanded;
                        scope.updateScope((scopeComposer, scopeChanged) -> restartContactStripEmpty(teams, onSelectTeam, scopeModifier,
                                scopeSearch, scopeSelectedId, scopeFirstId, scopeExpanded, $changed, $default, scopeComposer,
                                scopeChanged));
                    }
                    return;
                }
                // Search-only row: the same 16dp and 8dp padding as the grid, added on top of the
                // caller's modifier, and filling the width.
                Modifier emptyRowModifier = Paddings.padding(Sizes.fillMaxWidth(stripModifier, 0.0F, 1, null), DpKt.getDp(16), DpKt.getDp(8));
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, emptyRowModifier);
                ComposeUiNode.Companion rowNode = ComposeUiNode.Companion;
                Function0 rowConstructor = rowNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = NodeUpdater.of(composer);
                NodeUpdater.set(rowUpdater, rowPolicy, rowNode.getSetMeasurePolicy());
                NodeUpdater.set(rowUpdater, rowLocals, rowNode.getSetResolvedCompositionLocals());
                Function2 rowSetHash = rowNode.getSetCompositeKeyHash();
                if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                    rowUpdater.updateRememberedValue(rowKeyHash);
                    rowUpdater.apply(rowKeyHash, rowSetHash);
                }
                NodeUpdater.set(rowUpdater, rowMaterialized, rowNode.getSetModifier());
                RowScopeInstance row = RowScopeInstance.INSTANCE;
                Intrinsics.checkNotNull(search);
                // checkNotNull cannot fail here, because the no-search case returned above.
                // Default bit 2 gives the fixed 56dp search cell.
                searchCell(search, false, composer, 0, 2);
                composer.endNode();
                composer.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    Modifier scopeModifier = stripModifier;
                    Function0 scopeSearch = search;
                    String scopeSelectedId = selectedId;
                    String scopeFirstId = firstId;
                    boolean scopeExpanded = isInitiallyExpanded;
                    scope.updateScope((scopeComposer, scopeChanged) -> restartContactStripSearchOnly(teams, onSelectTeam, scopeModifier,
                            scopeSearch, scopeSelectedId, scopeFirstId, scopeExpanded, $changed, $default, scopeComposer,
                            scopeChanged));
                }
                return;
            }
            composer.endReplaceGroup();
            // shifted moves the flags down two slots (6 bits); it aligns contactStrip's onSearch
            // slot with collapsedRow's parameter order below.
            int shifted = dirty >> 6;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // The caller's modifier applies to the outer column only; the collapsed row and the
            // grid each add their own padding inside it.
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, stripModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetHash);
            }
            NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            // The collapsed row is shown only while the state is false and the strip is not pinned
            // open. With isInitiallyExpanded true, the grid is shown whatever the state holds.
            if (!isExpanded(expandedState) && !isInitiallyExpanded) {
                composer.startReplaceGroup(-1608912118);
                composer.startReplaceGroup(-1160271819);
                // The expand action is remembered without keys, since it captures only the
                // remembered state, which never changes identity.
                Object expandActionValue = composer.rememberedValue();
                if (expandActionValue == composerCompanion.getEmpty()) {
                    expandActionValue = (Function0) () -> expand(expandedState);
                    composer.updateRememberedValue(expandActionValue);
                }
                Function0 expandAction = (Function0) expandActionValue;
                composer.endReplaceGroup();
                // Flags are remapped from contactStrip's slots to collapsedRow's order. onSearch
                // moves from bits 10 to 12 down to bits 4 to 6, onSelectTeam from bits 4 to 6 up
                // to bits 7 to 9, and selectedTeamId from bits 13 to 15 down to bits 10 to 12.
                // onExpand is marked static (0x6000). The teams slot stays 0, since sortedTeams is
                // a derived list collapsedRow must compare.
                collapsedRow(sortedTeams, search, onSelectTeam, selectedId, expandAction, composer,
                        shifted & 0x70 | 0x6000 | dirty << 3 & 0x380 | dirty >> 3 & 0x1c00);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1609763719);
                composer.startReplaceGroup(-1160298282);
                // When always expanded there is nothing to collapse back to.
                Function0 collapseAction;
                // A pinned-open strip has no collapse action. A null collapseAction removes the
                // grid's toggle cell and makes the wrapped search and select skip their collapse
                // step.
                if (isInitiallyExpanded) {
                    collapseAction = null;
                } else {
                    composer.startReplaceGroup(-1160297322);
                    Object collapseValue = composer.rememberedValue();
                    if (collapseValue == composerCompanion.getEmpty()) {
                        collapseValue = (Function0) () -> collapse(expandedState);
                        composer.updateRememberedValue(collapseValue);
                    }
                    collapseAction = (Function0) collapseValue;
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1160292993);
                Function0 gridSearch;
                if (search == null) {
                    gridSearch = null;
                } else {
                    composer.startReplaceGroup(-1925482358);
                    // The wrapped search is rebuilt when collapseAction or search changes. On
                    // click it collapses first and then runs search, through searchAndCollapse.
                    boolean invalidSearch = composer.changed(collapseAction) | composer.changed(search);
                    Object searchValue = composer.rememberedValue();
                    if (invalidSearch || searchValue == composerCompanion.getEmpty()) {
                        Function0 collapseBefore = collapseAction;
                        Function0 searchAction = search;
                        searchValue = (Function0) () -> searchAndCollapse(collapseBefore, searchAction);
                        composer.updateRememberedValue(searchValue);
                    }
                    gridSearch = (Function0) searchValue;
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1160286957);
                // (dirty & 0x70) == 32 is the onSelectTeam slot reading changed (4 shifted into
                // bits 4 to 6). Together with a changed collapseAction, it decides when the
                // wrapped selection lambda is rebuilt.
                boolean invalidSelect = composer.changed(collapseAction) | (dirty & 0x70) == 32;
                Object selectValue = composer.rememberedValue();
                if (invalidSelect || selectValue == composerCompanion.getEmpty()) {
                    Function0 collapseBefore = collapseAction;
                    selectValue = (Function1) selected -> selectAndCollapse(collapseBefore, onSelectTeam, (Team) selected);
                    composer.updateRememberedValue(selectValue);
                }
                Function1 gridSelect = (Function1) selectValue;
                composer.endReplaceGroup();
                // Only the selectedTeamId slot is forwarded, shifted from bits 13 to 15 down to
                // bits 10 to 12. teams, search, selection and collapse are derived or wrapped
                // values, so their slots stay 0 and expandedGrid compares them.
                expandedGrid(sortedTeams, gridSearch, gridSelect, selectedId, collapseAction, composer, dirty >> 3 & 0x1c00);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures the default-resolved values together with the original
        // $default, so contactStrip applies the same defaults again on the rerun.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier scopeModifier = stripModifier;
            Function0 scopeSearch = search;
            String scopeSelectedId = selectedId;
            String scopeFirstId = firstId;
            boolean scopeExpanded = isInitiallyExpanded;
            scope.updateScope((scopeComposer, scopeChanged) -> restartContactStrip(teams, onSelectTeam, scopeModifier, scopeSearch,
                    scopeSelectedId, scopeFirstId, scopeExpanded, $changed, $default, scopeComposer, scopeChanged));
        }
    }

    /**
     * Reading the snapshot state subscribes the current composition to later writes from
     * setExpanded, which is how expand and collapse take effect.
     */
    public static final boolean isExpanded(MutableState expandedState) {
        return (Boolean) expandedState.getValue();
    }

    /**
     * The collapse write happens before onSearch runs. In the pinned-open case collapse is null
     * and only onSearch is called.
     */
    public static final Unit searchAndCollapse(Function0 collapse, Function0 onSearch) {
        if (collapse != null) {
            collapse.invoke();
        }
        onSearch.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Same order as searchAndCollapse: the collapse write comes before the selection callback.
     * team must be non-null, and a null collapse is skipped.
     */
    public static final Unit selectAndCollapse(Function0 collapse, Function1 onSelectTeam, Team team) {
        Intrinsics.checkNotNullParameter(team, "team");
        if (collapse != null) {
            collapse.invoke();
        }
        onSelectTeam.invoke(team);
        return Unit.INSTANCE;
    }

    /**
     * Used as the toggle action of the collapsed row; it writes true, so the next composition of
     * contactStrip shows the grid.
     */
    public static final Unit expand(MutableState expandedState) {
        setExpanded(expandedState, true);
        return Unit.INSTANCE;
    }

    /**
     * Used as the grid's collapse toggle and as the collapse step of the wrapped search and
     * select; it writes false, so the next composition shows the row again.
     */
    public static final Unit collapse(MutableState expandedState) {
        setExpanded(expandedState, false);
        return Unit.INSTANCE;
    }
}
