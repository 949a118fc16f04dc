/*
 * Renders one LazyColumn slot of the session list. invoke unboxes the scope, index and flags.
 * renderItem then looks up the session at that index in the list given at construction and draws
 * it through MentionPopupKt.sessionRowContent with onPick. The list must be the one whose size was
 * registered with items, or get throws for an index outside it.
 */
package ui.web;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import com.renvoro.niateams.data.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;


import java.util.List;

public final class SessionListItemContent implements Function4 {
    public final List items;
    public final Function1 onPick;

    public SessionListItemContent(List items, Function1 onPick) {
        this.items = items;
        this.onPick = onPick;
    }

    public final void renderItem(LazyItemScope $this$itemsIndexed, int index, Composer composer, int $changed) {
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composer.changed($this$itemsIndexed) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(index) ? 32 : 16;
        }
        // The second argument is false only when the masked flags equal 146. The index test
        // contributes 16 for unchanged or 32 for changed, and the scope test contributes 2 or 4.
        if (runtime.ComposerCompat.shouldExecute(composer, ($dirty & 0x93) != 146, $dirty & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The cast requires every element to be a Session.
            Session session = (Session) this.items.get(index);
            composer.startReplaceGroup(76653618);
            MentionPopupKt.sessionRowContent(session, this.onPick, composer, 0);
            composer.endReplaceGroup();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        renderItem((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
