/*
 * Renders one row of the favorites lazy list. It looks up the session at the given index and wraps
 * a SessionRow in a full-width clickable row tagged for tests, with a thin divider below. The tap
 * and long-press handlers are cached in the composition and rebuilt only when the session or the
 * click callback changes, so the row modifier keeps the same handler instances across
 * recompositions. The long-press handler writes the session into the selectedSession state shared
 * with DrawerContent, and that is what opens the unpin sheet there.
 */
package app.ui.main;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.platform.TestTagKt;

import com.renvoro.niateams.data.Session;

import foundation.Clickables;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposablesKt;
import runtime.NodeUpdater;
import androidx.compose.runtime.ComposerKt;

import java.util.List;
import java.util.Map;

import layout.Sizes;
import theme.AppColors;

import util.IdEncoder;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import material.Dividers;

/**
 * Holds the inputs captured when favoritesList builds the list. favorites must be the same list
 * whose size was passed to items, or the index lookup can fall out of range.
 */
public final class FavoriteItemContent implements Function4 {
    public final List favorites;
    public final Function1 onSessionClick;
    public final MutableState selectedSession;
    public final String query;
    public final Map pendingCardCounts;

    public FavoriteItemContent(List favorites, Function1 onSessionClick, MutableState selectedSession, String query,
            Map pendingCardCounts) {
        this.favorites = favorites;
        this.onSessionClick = onSessionClick;
        this.selectedSession = selectedSession;
        this.query = query;
        this.pendingCardCounts = pendingCardCounts;
    }

    /**
     * Bits 1-3 of changed describe the scope argument and bits 4-6 the index. When the caller left
     * a slot at zero, the code asks the composer and records 4 or 32 for changed, or 2 or 16 for
     * unchanged.
     */
    public final void itemContent(LazyItemScope $this$items, int index, Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed($this$items) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The masked value equals 146 = 2+16+128 only when scope and index both read unchanged,
        // bit 128 is set and bit 0 is clear. Any other combination marks the row as needing work,
        // and dirty & 1 is passed along separately.
        if (runtime.ComposerCompat.shouldExecute(composer, (dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // List.get throws for an index outside favorites, so this list must match the count
            // given to items.
            Session session = (Session) favorites.get(index);
            composer.startReplaceGroup(162197976);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillMaxWidth = Sizes.fillMaxWidth(modifier, 0.0F, 1, null);
            // Long press selects the session for the unpin confirmation.
            composer.startReplaceGroup(-1795876116);
            boolean sessionChanged = composer.changedInstance(session);
            Object setSessionRemembered = composer.rememberedValue();
            // The long-press action is rebuilt on first composition or when a different session
            // instance lands at this index; otherwise the cached SetSessionAction is reused.
            if (sessionChanged || setSessionRemembered == Composer.Companion.getEmpty()) {
                setSessionRemembered = new SetSessionAction(session, selectedSession);
                composer.updateRememberedValue(setSessionRemembered);
            }
            Function0 setSession = (Function0) setSessionRemembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1795878322);
            // The non-short-circuit | makes both change checks run on every pass, which keeps the
            // composer's remembered slots in step.
            boolean clickChanged = composer.changed(onSessionClick) | composer.changedInstance(session);
            Object clickRemembered = composer.rememberedValue();
            if (clickChanged || clickRemembered == Composer.Companion.getEmpty()) {
                clickRemembered = new SessionClickAction(onSessionClick, session);
                composer.updateRememberedValue(clickRemembered);
            }
            Function0 clickAction = (Function0) clickRemembered;
            composer.endReplaceGroup();
            // The tap action calls onSessionClick with this session. The tag appends the encoded
            // session ID to a fixed prefix, so each row gets its own tag.
            Modifier sessionRowRoot = TestTagKt.testTag(Clickables.combinedClickable(fillMaxWidth, false, null, null, null,
                    setSession, null, false, null, clickAction, 239, null),
                    "list-item-favorite-" + IdEncoder.encode(session.getId()));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int rowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, sessionRowRoot);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the Row layout node, which is created on first insertion and reused
            // afterwards. The SessionRow emitted before endNode becomes its child.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(rowUpdater, rowMeasure, node.getSetMeasurePolicy());
            NodeUpdater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Function2 rowUpdate = node.getSetCompositeKeyHash();
            // The composite key hash is written to the node only on insertion or when it differs
            // from the cached value.
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                rowUpdater.updateRememberedValue(rowHash);
                rowUpdater.apply(rowHash, rowUpdate);
            }
            NodeUpdater.set(rowUpdater, rowModifier, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier rowPaddingWidth = Sizes.fillMaxWidth(modifier, 0.0F, 1, null);
            // A session ID with no entry in the map yields null, and 0 is passed to SessionRow.
            // For example, a map holding only other IDs gives this row a count of 0.
            Integer pendingCount = (Integer) pendingCardCounts.get(session.getId());
            SessionRowKt.SessionRow(session, query, null, rowPaddingWidth,
                    pendingCount != null ? pendingCount.intValue() : 0, composer, 3456, 0);
            composer.endNode();
            long dividerColor = AppColors.INSTANCE.getDivider();
            // The divider is emitted after endNode, so it sits below the row as a sibling rather
            // than inside it.
            Dividers.HorizontalDivider(null, DpKt.getDp(0.5F), dividerColor, composer, 48, 1);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        itemContent((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
