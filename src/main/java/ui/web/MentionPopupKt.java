/*
 * Draws two suggestion popups with Compose: mentionPopup filters UserSearchResult candidates by
 * display name, and sessionLinkPopup filters Session candidates by title and keeps at most 8. Both
 * filter with NameMatcher.matchesQuery against query. Each popup remembers its filtered list until
 * candidates or query changes. When that list is empty the popup emits nothing, except that
 * mentionPopup shows a progress box if showEmptyState is set; otherwise it puts a LazyColumn
 * inside a bordered Surface. The LazyColumn rows come from the UserList and SessionList helper
 * classes, which call mentionRowContent or sessionRowContent, and a click on a row hands its item
 * to onPick. Every composable here decides whether to skip from a changed bit mask, and its
 * matching Update method re-enters it when a recompose scope asks for it.
 */
package ui.web;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.foundation.lazy.LazyListScope;
import lazy.LazyColumns;

import foundation.Backgrounds;
import foundation.Clickables;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.platform.TestTagKt;

import com.renvoro.niateams.data.Session;
import com.renvoro.niateams.data.UserSearchResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import material.Texts;
import material.Surfaces;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.NodeUpdater;

import layout.Paddings;
import layout.Sizes;
import layout.Weights;
import shape.RoundedShapes;
import theme.AppColors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import util.IdEncoder;

import app.NameMatcher;

import kotlin.text.StringsKt;
import androidx.compose.ui.ComposedModifierKt;

import foundation.Borders;
import semantics.Roles;
import androidx.compose.ui.text.font.FontWeight;
import material.ProgressIndicators;
import compose.AsyncImages;

/**
 * Abstract, so it serves only as a holder for the static composables and helpers below.
 */
public abstract class MentionPopupKt {
    /**
     * Draws a badge of the shared size below. It shows the avatar image when avatarUrl is non-null
     * and StringsKt.isBlank is false for it, and a letter from displayName otherwise.
     */
    public static final void avatarBubble(String avatarUrl, String displayName, Composer parent, int changed) {
        int dirty = changed;
        Composer composer = parent.startRestartGroup(-1281927601);
        // Bits 1-3 of changed describe avatarUrl. When the caller left the low two bits 0, meaning
        // unknown, composer.changed compares against the last value and records 4 for different or
        // 2 for equal.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(avatarUrl) ? 4 : 2) | changed;
        }
        // Same rule for displayName in bits 4-6: 32 means different and 16 means equal.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(displayName) ? 32 : 16;
        }
        // Skips only when both arguments compared equal and bit 0 is clear. For example, 2 | 16 =
        // 18 and 18 & 0x13 = 18, so the body is skipped. A changed avatarUrl gives 4 | 16 = 20,
        // and 20 & 0x13 = 16, so the body runs.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart here is paired with traceEventEnd after endNode, and both run only
            // while tracing is on.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1281927601, dirty, -1, "com.renvoro.niateams.ui.web.AvatarBubble (MentionPopup.kt:176)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The outer circle and the image both use this 28 dp size, so the image exactly covers
            // the badge.
            float size = 28;
            Modifier clipped = ClipKt.clip(Sizes.size(companion, DpKt.getDp(size)), RoundedCornerShapeKt.getCircleShape());
            AppColors colors = AppColors.INSTANCE;
            // Clip comes before background, so the surfaceVariant fill is cut to the circle. The 1
            // dp border is given its own circle shape, so it follows the same outline.
            Modifier modifier = Borders.border(Backgrounds.background(clipped, colors.surfaceVariant(), null, 2, null),
                    DpKt.getDp(1), colors.border(), RoundedCornerShapeKt.getCircleShape());
            // Center alignment puts either the image or the letter in the middle of the badge.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // From here to the BoxScopeInstance line, a layout node is created when inserting or
            // reused otherwise. It is then given its measure policy, composition locals, key hash
            // and modifier, and startReusableNode is closed by the endNode after the content.
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer node = NodeUpdater.of(composer);
            NodeUpdater.set(node, measurePolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(node, localMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 setHash = nodeFactory.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so an unchanged node is not updated again.
            if (node.getInserting() || !Intrinsics.areEqual(node.rememberedValue(), hashCode)) {
                node.updateRememberedValue(hashCode);
                node.apply(hashCode, setHash);
            }
            NodeUpdater.set(node, materialized, nodeFactory.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // A URL for which StringsKt.isBlank returns true takes the letter branch, the same as null.
            if (avatarUrl != null && !StringsKt.isBlank(avatarUrl)) {
                // The image branch and the letter branch use different replace-group keys, so
                // switching between them replaces the subtree instead of reusing the other
                // branch's slots.
                composer.startReplaceGroup(-1389190435);
                AsyncImages.AsyncImage(avatarUrl, null,
                        ClipKt.clip(Sizes.size(companion, DpKt.getDp(size)), RoundedCornerShapeKt.getCircleShape()), null, null,
                        null, null, 0.0F, null, 0, false, null, composer, dirty & 0xe | 0x30, 0, 4088);
                composer.endReplaceGroup();
            } else {
                // The whole string is upper-cased, not just its first character, so "ana" would
                // become "ANA" here. A one-letter label therefore relies on the caller passing one
                // character, as mentionRow does: "a" becomes "A". Locale.ROOT keeps the mapping
                // independent of the device locale.
                composer.startReplaceGroup(-1389057321);
                // Fall back to the upper-cased initial, or "?" when there is no name
                String initial = (StringsKt.isBlank(displayName) ? "?" : displayName).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(initial, "toUpperCase(...)");
                long labelSize = TextUnitKt.getSp(12);
                FontWeight labelFont = FontWeight.Companion.getSemiBold();
                Texts.Text(initial, null, colors.accent(), labelSize, null, labelFont, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        199680, 0, 131026);
                composer.endReplaceGroup();
            }
            // Closes the box node opened by startReusableNode. The image or letter must be emitted
            // before this call so that it becomes the box's child.
            composer.endNode();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope gets a lambda that calls avatarBubbleUpdate with the original arguments
        // and the caller's changed rather than dirty, so a re-run redoes its own comparisons.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> avatarBubbleUpdate(avatarUrl, displayName, changed,
                    (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Re-runs avatarBubble. changed | 1 sets bit 0, which every skip test here needs to be clear,
     * before RecomposeScopeImplKt.updateChangedFlags is applied.
     */
    public static final Unit avatarBubbleUpdate(String avatarUrl, String displayName, int changed, Composer composer, int force) {
        avatarBubble(avatarUrl, displayName, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the user suggestions for query. changed carries one 3-bit slot per parameter after bit
     * 0. changed2 is the default mask: bit 0 means modifier was omitted, and bits 1-4 only mark
     * query, candidates, showEmptyState and onPick as static in dirty.
     */
    public static final void mentionPopup(Modifier modifier, String query, List candidates, boolean showEmptyState, Function1 onPick, Composer parent, int changed, int changed2) {
        int dirty = changed;
        // query, candidates and onPick must be non-null, and checkNotNullParameter throws before
        // any composition group is started.
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        Intrinsics.checkNotNullParameter(onPick, "onPick");
        Composer composer = parent.startRestartGroup(337959297);
        // Bit 0 of changed2 means modifier was left to its default. It is swapped for Modifier.Companion only
        // on the path that recomposes.
        int defaultModifier = changed2 & 1;
        Modifier modifier2;
        if (defaultModifier != 0) {
            // A defaulted modifier is marked with 6, both low bits of its slot. That satisfies the
            // skip test without comparing the passed value.
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        // Bit 1 of changed2 forces 0x30 for query. Since 0x30 & 0x70 is 0x30 and never 32, such a
        // query never invalidates the remembered list.
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(query) ? 32 : 16;
        }
        // Bits 2, 3 and 4 of changed2 do the same for candidates (0x180), showEmptyState (0xc00)
        // and onPick (0x6000).
        if ((changed2 & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            // candidates and onPick are checked with changedInstance, a reference comparison,
            // while query and showEmptyState use changed, an equality comparison.
            dirty |= composer.changedInstance(candidates) ? 256 : 128;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(showEmptyState) ? 2048 : 1024;
        }
        if ((changed2 & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onPick) ? 16384 : 8192;
        }
        // 0x2493 selects bit 0 plus the low bit of each of the five slots. 9362 equals 2 | 16 |
        // 128 | 1024 | 8192, which means every argument compared equal or was marked static and
        // bit 0 is clear.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(337959297, dirty, -1, "com.renvoro.niateams.ui.web.MentionPopup (MentionPopup.kt:46)");
            }
            composer.startReplaceGroup(-1641402401);
            // The list is refiltered only when candidates or query changes. showEmptyState and
            // onPick do not affect it. The non-short-circuit | makes composer.changed(candidates) run on
            // every pass.
            boolean invalid = composer.changed(candidates) | (dirty & 0x70) == 32;
            Object cached = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks a slot that was never written, so the first pass
            // always builds the list.
            if (invalid || cached == Composer.Companion.getEmpty()) {
                // An empty query hands back the candidates list itself, not a new list. A query
                // made only of spaces is not empty, so it still goes through matchesQuery.
                if (query.length() == 0) {
                    cached = candidates;
                } else {
                    // Matching items are appended in candidate order, and repeated entries are
                    // kept if matchesQuery accepts each of them.
                    Collection matches = new ArrayList<>();
                    Iterator iterator = candidates.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Every element must be a UserSearchResult; anything else fails this cast
                        // with ClassCastException.
                        UserSearchResult user = (UserSearchResult) element;
                        if (NameMatcher.INSTANCE.matchesQuery(user.getDisplayName(), query)) {
                            matches.add(element);
                        }
                    }
                    cached = matches;
                }
                // Storing the result in the slot lets later passes with the same candidates and
                // query reuse it without filtering again.
                composer.updateRememberedValue(cached);
            }
            List filtered = (List) cached;
            composer.endReplaceGroup();
            // With showEmptyState false, an empty result draws nothing. The remember group is
            // already closed at this point, and the trace and restart group are closed below
            // before the early return, so the Surface is never composed.
            if (!showEmptyState && filtered.isEmpty()) {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
                // endRestartGroup must still run to balance startRestartGroup. On this path the
                // scope restarts through mentionPopupHiddenUpdate with the same arguments.
                ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    Modifier restartModifier = modifier2;
                    endRestartGroup.updateScope((nextComposer, nextChanged) -> mentionPopupHiddenUpdate(restartModifier, query, candidates,
                            showEmptyState, onPick, changed, changed2, (Composer) nextComposer, (Integer) nextChanged));
                }
                return;
            }
            // Built on the caller's modifier or the defaulted one: full width first, then heightIn
            // with 280 dp as its second size argument.
            Modifier modifier3 = Sizes.heightIn(Sizes.fillMaxWidth(modifier2, 0.0F, 1,
                    null), 0.0F, DpKt.getDp(280), 1, null);
            AppColors colors = AppColors.INSTANCE;
            long surfaceColor = colors.surface();
            Surfaces.Surface(modifier3, RoundedShapes.RoundedCornerShape(DpKt.getDp(12)), surfaceColor, 0L, DpKt.getDp(4), DpKt.getDp(8), Borders.BorderStroke(DpKt.getDp(1), colors.border()),
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(85783750, true, new Function2() {
                // Registers one LazyColumn item per entry of items, keyed by userIdOf. A user id
                // must therefore not repeat in the filtered list, because LazyColumn rejects a key
                // used twice. Every row gets the null content type from UserListContentType.
                public static final Unit buildList(List items, Function1 onItemClick, LazyListScope $this$LazyColumn) {
                    Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
                    Function1 keyOf = item -> userIdOf((UserSearchResult) item);
                    UserListContentType contentType = UserListContentType.instance;
                    $this$LazyColumn.items(items.size(), new UserListKeyMapper(keyOf, items), new UserListTypeMapper(contentType, items),
                            (Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(802480018, true, new UserListItemContent(items, onItemClick)));
                    return Unit.INSTANCE;
                }

                public static final Object userIdOf(UserSearchResult it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.getUserId();
                }

                // (it & 3) == 2 means bit 1 is set and bit 0 is clear. This is the only state in
                // which the Surface content may be skipped.
                public final void content(Composer listComposer, int it) {
                    if ((it & 3) == 2 && listComposer.getSkipping()) {
                        listComposer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(85783750, it, -1,
                                    "com.renvoro.niateams.ui.web.MentionPopup.<anonymous> (MentionPopup.kt:62)");
                        }
                        // Because of the early return above, reaching here with an empty list
                        // implies showEmptyState is true. The list branch therefore always has at
                        // least one row.
                        if (showEmptyState && filtered.isEmpty()) {
                            // Still loading: show a small progress indicator
                            listComposer.startReplaceGroup(445025325);
                            Modifier.Companion companion = Modifier.Companion;
                            // A full-width 64 dp box centres an 18 dp indicator drawn with a 2 dp
                            // stroke.
                            Modifier boxModifier = Sizes.height(Sizes.fillMaxWidth(companion,
                                    0.0F, 1, null), DpKt.getDp(64));
                            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(listComposer, 0));
                            CompositionLocalMap localMap = listComposer.getCurrentCompositionLocalMap();
                            Modifier materialized = ComposedModifierKt.materializeModifier(listComposer, boxModifier);
                            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                            Function0 constructor = nodeFactory.getConstructor();
                            if (listComposer.getApplier() == null) {
                                androidx.compose.runtime.ComposablesKt.invalidApplier();
                            }
                            listComposer.startReusableNode();
                            if (listComposer.getInserting()) {
                                listComposer.createNode(constructor);
                            } else {
                                listComposer.useNode();
                            }
                            Composer node = NodeUpdater.of(listComposer);
                            NodeUpdater.set(node, measurePolicy, nodeFactory.getSetMeasurePolicy());
                            NodeUpdater.set(node, localMap, nodeFactory.getSetResolvedCompositionLocals());
                            Function2 setHash = nodeFactory.getSetCompositeKeyHash();
                            if (node.getInserting() || !Intrinsics.areEqual(node.rememberedValue(), hashCode)) {
                                node.updateRememberedValue(hashCode);
                                node.apply(hashCode, setHash);
                            }
                            NodeUpdater.set(node, materialized, nodeFactory.getSetModifier());
                            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                            float strokeWidth = DpKt.getDp(2);
                            ProgressIndicators.CircularProgressIndicator(Sizes.size(companion, DpKt.getDp(18)), AppColors.INSTANCE.accent(), strokeWidth, 0L, 0,
                                    listComposer, 390, 24);
                            // endNode closes the box before endReplaceGroup ends the group. They
                            // must nest in this order.
                            listComposer.endNode();
                            listComposer.endReplaceGroup();
                        } else {
                            listComposer.startReplaceGroup(445268892);
                            Modifier listModifier = TestTagKt.testTag(Sizes.fillMaxWidth(Modifier.Companion, 0.0F, 1, null),
                                    "list-mention-users");
                            listComposer.startReplaceGroup(1538386636);
                            // changedInstance compares filtered by reference, so a newly built
                            // list rebuilds the lambda even when its contents are equal. onPick is
                            // compared with changed, an equality check.
                            boolean changedInputs = listComposer.changedInstance(filtered) | listComposer.changed(onPick);
                            List items = filtered;
                            Function1 onItemClick = onPick;
                            Object listContent = listComposer.rememberedValue();
                            if (changedInputs || listContent == Composer.Companion.getEmpty()) {
                                // The lambda captures items and onItemClick from this pass.
                                // Reusing the stored lambda is correct only while both are the
                                // same, which the check above enforces.
                                listContent = (Function1) scope -> buildList(items, onItemClick, (LazyListScope) scope);
                                listComposer.updateRememberedValue(listContent);
                            }
                            Function1 lazyContent = (Function1) listContent;
                            listComposer.endReplaceGroup();
                            // Mask 510 sets bits 1 to 8, so every LazyColumn parameter between the
                            // modifier and the content takes its default.
                            LazyColumns.LazyColumn(listModifier, null, null, false, null, null, null, false, null, lazyContent, listComposer, 6, 510);
                            listComposer.endReplaceGroup();
                        }
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }

                // Unboxes the composer and flags that Surface passes to its content.
                @Override
                public Object invoke(Object rawComposer, Object rawChanged) {
                    content((Composer) rawComposer, ((Number) rawChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, 12804096, 8);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // modifier2 may already be Modifier.Companion here. changed2 is passed on unchanged,
            // so a restart still treats modifier as defaulted.
            Modifier restartModifier = modifier2;
            endRestartGroup.updateScope((nextComposer, nextChanged) -> mentionPopupUpdate(restartModifier, query, candidates, showEmptyState,
                    onPick, changed, changed2, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Restart target registered on the early-return path. Its body matches mentionPopupUpdate and
     * reapplies the arguments with bit 0 set, as avatarBubbleUpdate does, while keeping changed2
     * as it was.
     */
    public static final Unit mentionPopupHiddenUpdate(Modifier modifier, String query, List candidates, boolean showEmptyState, Function1 onPick, int changed, int changed2, Composer composer, int force) {
        mentionPopup(modifier, query, candidates, showEmptyState, onPick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the path that drew the Surface.
     */
    public static final Unit mentionPopupUpdate(Modifier modifier, String query, List candidates, boolean showEmptyState, Function1 onPick, int changed, int changed2, Composer composer, int force) {
        mentionPopup(modifier, query, candidates, showEmptyState, onPick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
        return Unit.INSTANCE;
    }

    public static final void mentionRow(UserSearchResult user, Function1 onPick, Composer parent, int changed) {
        int dirty = changed;
        Composer composer = parent.startRestartGroup(-1474299841);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(user) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onPick) ? 32 : 16;
        }
        // Same skip rule as avatarBubble, applied to user in bits 1-3 and onPick in bits 4-6.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1474299841, dirty, -1, "com.renvoro.niateams.ui.web.MentionRow (MentionPopup.kt:115)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = Sizes.height(Sizes.fillMaxWidth(companion, 0.0F, 1,
                    null), DpKt.getDp(44));
            Object role = Roles.getButton();
            composer.startReplaceGroup(-1957258463);
            // invalid is 1 when user's slot equals 4 or onPick's slot equals 32, meaning
            // different. For example, dirty 4 | 16 = 20 gives 20 & 0xe = 4, so the click lambda is
            // rebuilt.
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object cached = composer.rememberedValue();
            if (invalid != 0 || cached == Composer.Companion.getEmpty()) {
                // The lambda captures onPick and user. Rebuilding it whenever either changes keeps
                // a click from reporting an earlier user.
                cached = (Function0) () -> invokeMentionPick(onPick, user);
                composer.updateRememberedValue(cached);
            }
            Function0 onClick = (Function0) cached;
            composer.endReplaceGroup();
            // The tag is built from IdEncoder.encode of the user id. Two users whose ids encode
            // to the same string get the same tag.
            Modifier clickableModifier = Paddings.padding(TestTagKt.testTag(Clickables.clickable(rowModifier, false, null,
                    role, null, onClick, 11, null), "list-item-mention-user-" + IdEncoder.encode(user.getUserId())), DpKt.getDp(12),
                    0.0F, 2, null);
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Arrangement arrangements = Arrangement.INSTANCE;
            // Row children start at the leading edge and are centred vertically.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangements.getStart(), centerVertically, composer, 48);
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickableModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer node = NodeUpdater.of(composer);
            NodeUpdater.set(node, rowMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(node, localMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 setHash = nodeFactory.getSetCompositeKeyHash();
            if (node.getInserting() || !Intrinsics.areEqual(node.rememberedValue(), hashCode)) {
                node.updateRememberedValue(hashCode);
                node.apply(hashCode, setHash);
            }
            NodeUpdater.set(node, materialized, nodeFactory.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // avatarBubble receives StringsKt.take of the display name. Its "?" fallback applies if that
            // value is one for which StringsKt.isBlank returns true.
            avatarBubble(user.getAvatarUrl(), StringsKt.take(user.getDisplayName(), 1), composer, 0);
            SpacerKt.Spacer(Sizes.width(companion, DpKt.getDp(10)), composer, 6);
            // Weight 1 gives the text column whatever width is left after the 28 dp avatar and the
            // 10 dp spacer, which is 38 dp of fixed content.
            Modifier columnModifier = Weights.weight(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangements.getTop(), alignments.getStart(), composer, 0);
            int columnHashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 columnConstructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnNode = NodeUpdater.of(composer);
            NodeUpdater.set(columnNode, columnMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(columnNode, columnLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 columnSetHash = nodeFactory.getSetCompositeKeyHash();
            if (columnNode.getInserting() || !Intrinsics.areEqual(columnNode.rememberedValue(), columnHashCode)) {
                columnNode.updateRememberedValue(columnHashCode);
                columnNode.apply(columnHashCode, columnSetHash);
            }
            NodeUpdater.set(columnNode, columnMaterialized, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String displayName = user.getDisplayName();
            long nameSize = TextUnitKt.getSp(14);
            FontWeight nameFont = FontWeight.Companion.getMedium();
            AppColors colors = AppColors.INSTANCE;
            long nameColor = colors.textPrimary();
            Texts.Text(displayName, null, nameColor, nameSize, null, nameFont, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                    199680, 3072, 122834);
            // Only show the username when it adds something beyond the display name
            String username = user.getUsername();
            // areEqual is exact and case-sensitive. Username "ana" with display name "Ana" is
            // still shown as "@ana", while "Ana" with "Ana" is hidden.
            if (username == null || StringsKt.isBlank(username) || Intrinsics.areEqual(username, user.getDisplayName())) {
                username = null;
            }
            // The group wraps the optional Text so the slot layout stays aligned whether or not
            // the handle is drawn.
            composer.startReplaceGroup(-510735035);
            if (username != null) {
                String handle = "@" + username;
                long userSize = TextUnitKt.getSp(11);
                Texts.Text(handle, null, colors.textSecondary(), userSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3072,
                        3072, 122866);
            }
            composer.endReplaceGroup();
            // The first endNode closes the column and the second closes the row. Together they
            // undo the two startReusableNode calls in reverse order.
            composer.endNode();
            composer.endNode();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // As in avatarBubble, the restart lambda gets the caller's changed, not dirty.
            endRestartGroup.updateScope((nextComposer, nextChanged) -> mentionRowUpdate(user, onPick, changed, (Composer) nextComposer,
                    (Integer) nextChanged));
        }
    }

    public static final Unit mentionRowUpdate(UserSearchResult user, Function1 onPick, int changed, Composer composer, int force) {
        mentionRow(user, onPick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Forwards the tapped user to onPick. The Unit.INSTANCE return suits the no-argument click lambda.
     */
    public static final Unit invokeMentionPick(Function1 onPick, UserSearchResult user) {
        onPick.invoke(user);
        return Unit.INSTANCE;
    }

    /**
     * Shows up to 8 Session suggestions whose display title matches query. There is no empty-state
     * option: an empty match list always draws nothing. Flags follow mentionPopup, with onPick in
     * the fourth slot (bits 10-12) and changed2 bit 3 marking it static.
     */
    public static final void sessionLinkPopup(Modifier modifier, String query, List candidates, Function1 onPick, Composer parent, int changed, int changed2) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        Intrinsics.checkNotNullParameter(onPick, "onPick");
        Composer composer = parent.startRestartGroup(1051230423);
        int defaultModifier = changed2 & 1;
        Modifier modifier2;
        if (defaultModifier != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(query) ? 32 : 16;
        }
        if ((changed2 & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(candidates) ? 256 : 128;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onPick) ? 2048 : 1024;
        }
        // 0x493 covers bit 0 and the low bit of four slots. 1170 equals 2 | 16 | 128 | 1024,
        // meaning all four arguments compared equal.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1051230423, dirty, -1, "com.renvoro.niateams.ui.web.SessionLinkPopup (MentionPopup.kt:87)");
            }
            composer.startReplaceGroup(-758457188);
            // Recalculated only when candidates or query changes. composer.changed(candidates) runs on
            // every pass.
            boolean invalid = composer.changed(candidates) | (dirty & 0x70) == 32;
            Object cached = composer.rememberedValue();
            if (invalid || cached == Composer.Companion.getEmpty()) {
                // At most 8 sessions are offered
                if (query.length() == 0) {
                    // Example: with 20 candidates and an empty query, the first 8 in list order
                    // are kept; with 3 candidates, all 3 are kept.
                    cached = CollectionsKt.take(candidates, 8);
                } else {
                    Collection destination = new ArrayList<>();
                    Iterator iterator = candidates.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Every element must be a Session, and matching uses getDisplayTitle. The
                        // whole list is filtered before take, so the sessions kept are the first 8
                        // matches in order.
                        String displayTitle = ((Session) element).getDisplayTitle();
                        if (NameMatcher.INSTANCE.matchesQuery(displayTitle, query)) {
                            destination.add(element);
                        }
                    }
                    cached = CollectionsKt.take(destination, 8);
                }
                composer.updateRememberedValue(cached);
            }
            List matches = (List) cached;
            composer.endReplaceGroup();
            // Empty matches hide the popup entirely, whether candidates was empty or no title
            // matched.
            if (matches.isEmpty()) {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    Modifier restartModifier = modifier2;
                    endRestartGroup.updateScope((nextComposer, nextChanged) -> sessionLinkPopupHiddenUpdate(restartModifier, query, candidates,
                            onPick, changed, changed2, (Composer) nextComposer, (Integer) nextChanged));
                }
                return;
            }
            Modifier modifier3 = Sizes.heightIn(Sizes.fillMaxWidth(modifier2, 0.0F, 1,
                    null), 0.0F, DpKt.getDp(280), 1, null);
            AppColors colors = AppColors.INSTANCE;
            long surfaceColor = colors.surface();
            Surfaces.Surface(modifier3, RoundedShapes.RoundedCornerShape(DpKt.getDp(12)), surfaceColor, 0L, DpKt.getDp(4), DpKt.getDp(8), Borders.BorderStroke(DpKt.getDp(1), colors.border()),
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1469253276, true, new Function2() {
                // One item per session, keyed by sessionIdOf, so a session id must not repeat
                // among the shown sessions. All rows share SessionListContentType's null content
                // type.
                public static final Unit buildList(List sessions, Function1 onItemClick, LazyListScope $this$LazyColumn) {
                    Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
                    Function1 keyOf = item -> sessionIdOf((Session) item);
                    SessionListContentType contentType = SessionListContentType.instance;
                    $this$LazyColumn.items(sessions.size(), new SessionListKeyMapper(keyOf, sessions), new SessionListTypeMapper(contentType, sessions),
                            (Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(802480018, true, new SessionListItemContent(sessions, onItemClick)));
                    return Unit.INSTANCE;
                }

                public static final Object sessionIdOf(Session it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.getId();
                }

                // No empty branch is needed here, because the early return guarantees that matches
                // holds between 1 and 8 sessions.
                public final void content(Composer composer3, int it) {
                    if ((it & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(1469253276, it, -1,
                                    "com.renvoro.niateams.ui.web.SessionLinkPopup.<anonymous> (MentionPopup.kt:106)");
                        }
                        Modifier listModifier = TestTagKt.testTag(Sizes.fillMaxWidth(Modifier.Companion, 0.0F, 1, null),
                                "list-mention-sessions");
                        composer3.startReplaceGroup(-1451486574);
                        // matches is compared by reference, so each newly filtered list rebuilds
                        // the lambda. onPick is compared by equality.
                        boolean changedInputs = composer3.changedInstance(matches) | composer3.changed(onPick);
                        List sessions = matches;
                        Function1 handler = onPick;
                        Object listContent = composer3.rememberedValue();
                        if (changedInputs || listContent == Composer.Companion.getEmpty()) {
                            listContent = (Function1) scope -> buildList(sessions, handler, (LazyListScope) scope);
                            composer3.updateRememberedValue(listContent);
                        }
                        Function1 lazyContent = (Function1) listContent;
                        composer3.endReplaceGroup();
                        // As in mentionPopup, mask 510 leaves every parameter between modifier and
                        // content at its default.
                        LazyColumns.LazyColumn(listModifier, null, null, false, null, null, null, false, null, lazyContent, composer3, 6, 510);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object rawComposer, Object rawChanged) {
                    content((Composer) rawComposer, ((Number) rawChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, 12804096, 8);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = modifier2;
            // changed2 is passed on unchanged, so a defaulted modifier stays defaulted on restart.
            endRestartGroup.updateScope((nextComposer, nextChanged) -> sessionLinkPopupUpdate(restartModifier, query, candidates, onPick, changed,
                    changed2, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Restart target for the early-return path. Its body matches sessionLinkPopupUpdate.
     */
    public static final Unit sessionLinkPopupHiddenUpdate(Modifier $modifier, String $query, List $candidates, Function1 $onPick, int changed, int changed2, Composer composer, int force) {
        sessionLinkPopup($modifier, $query, $candidates, $onPick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the path that drew the Surface.
     */
    public static final Unit sessionLinkPopupUpdate(Modifier $modifier, String $query, List $candidates, Function1 $onPick, int changed, int changed2, Composer composer, int force) {
        sessionLinkPopup($modifier, $query, $candidates, $onPick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
        return Unit.INSTANCE;
    }

    /**
     * Draws one clickable row, 44 dp tall: a 28 dp circular badge holding "#", a 10 dp gap, and
     * the session title. Unlike mentionRow, session is compared with changedInstance, so a
     * different but equal Session object counts as changed and rebuilds the click lambda.
     */
    public static final void sessionRow(Session session, Function1 onPick, Composer parent, int changed) {
        int dirty = changed;
        Composer composer = parent.startRestartGroup(191538873);
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(session) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onPick) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(191538873, dirty, -1, "com.renvoro.niateams.ui.web.SessionRow (MentionPopup.kt:143)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = Sizes.height(Sizes.fillMaxWidth(companion, 0.0F, 1,
                    null), DpKt.getDp(44));
            Object role = Roles.getButton();
            composer.startReplaceGroup(-357843595);
            // onPick counts as different when its slot equals 32. For example, dirty 2 | 32 = 34
            // gives 34 & 0x70 = 32.
            boolean pickChanged = (dirty & 0x70) == 32;
            // The non-short-circuit | runs composer.changedInstance(session) even when onPick already forces a
            // rebuild.
            boolean invalid = composer.changedInstance(session) | pickChanged;
            Object cached = composer.rememberedValue();
            if (invalid || cached == Composer.Companion.getEmpty()) {
                // The lambda captures onPick and session from this pass and is replaced whenever
                // invalid is true.
                cached = (Function0) () -> invokeSessionPick(onPick, session);
                composer.updateRememberedValue(cached);
            }
            Function0 onClick = (Function0) cached;
            composer.endReplaceGroup();
            // The tag is built from IdEncoder.encode of the session id, so ids that encode
            // alike share a tag.
            Modifier clickableModifier = Paddings.padding(TestTagKt.testTag(Clickables.clickable(rowModifier, false, null,
                    role, null, onClick, 11, null), "list-item-mention-session-" + IdEncoder.encode(session.getId())), DpKt.getDp(12),
                    0.0F, 2, null);
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickableModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer node = NodeUpdater.of(composer);
            NodeUpdater.set(node, rowMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(node, localMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 setHash = nodeFactory.getSetCompositeKeyHash();
            if (node.getInserting() || !Intrinsics.areEqual(node.rememberedValue(), hashCode)) {
                node.updateRememberedValue(hashCode);
                node.apply(hashCode, setHash);
            }
            NodeUpdater.set(node, materialized, nodeFactory.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier badgeClip = ClipKt.clip(Sizes.size(companion, DpKt.getDp(28)), RoundedCornerShapeKt.getCircleShape());
            AppColors colors = AppColors.INSTANCE;
            // Background is applied after the clip, so accentBackground fills only the circle.
            Modifier badgeModifier = Backgrounds.background(badgeClip, colors.accentBackground(), null, 2, null);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getCenter(), false);
            int boxHashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
            Function0 boxConstructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer boxNode = NodeUpdater.of(composer);
            NodeUpdater.set(boxNode, boxMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(boxNode, boxLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 boxSetHash = nodeFactory.getSetCompositeKeyHash();
            if (boxNode.getInserting() || !Intrinsics.areEqual(boxNode.rememberedValue(), boxHashCode)) {
                boxNode.updateRememberedValue(boxHashCode);
                boxNode.apply(boxHashCode, boxSetHash);
            }
            NodeUpdater.set(boxNode, boxMaterialized, nodeFactory.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            long hashSize = TextUnitKt.getSp(14);
            FontWeight.Companion weights = FontWeight.Companion;
            FontWeight hashFont = weights.getSemiBold();
            Texts.Text("#", null, colors.accent(), hashSize, null, hashFont, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686,
                    0, 131026);
            // Closes the badge box, so the spacer and the title become the badge's siblings in the
            // row rather than its children.
            composer.endNode();
            SpacerKt.Spacer(Sizes.width(companion, DpKt.getDp(10)), composer, 6);
            String displayTitle = session.getDisplayTitle();
            long titleSize = TextUnitKt.getSp(14);
            FontWeight titleFont = weights.getMedium();
            Texts.Text(displayTitle, null, colors.textPrimary(), titleSize, null, titleFont, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                    199680, 3072, 122834);
            // Closes the row node. The title is a direct row child here, with no column around it,
            // unlike mentionRow.
            composer.endNode();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> sessionRowUpdate(session, onPick, changed, (Composer) nextComposer,
                    (Integer) nextChanged));
        }
    }

    /**
     * Hands the clicked session to onPick and returns Unit.INSTANCE, which the Function0 click
     * lambda needs.
     */
    public static final Unit invokeSessionPick(Function1 $onPick, Session $session) {
        $onPick.invoke($session);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters sessionRow the same way mentionRowUpdate re-enters mentionRow.
     */
    public static final Unit sessionRowUpdate(Session $session, Function1 $onPick, int changed, Composer composer, int force) {
        sessionRow($session, $onPick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * UserListItemContent calls this with changed 0, so both argument flags start unknown and
     * mentionRow compares them itself.
     */
    public static final void mentionRowContent(UserSearchResult it, Function1 $onPick, Composer composer, int changed) {
        mentionRow(it, $onPick, composer, changed);
    }

    /**
     * SessionListItemContent calls this with changed 0, so sessionRow compares session and onPick
     * itself.
     */
    public static final void sessionRowContent(Session it, Function1 $onPick, Composer composer, int changed) {
        sessionRow(it, $onPick, composer, changed);
    }
}
