/*
 * Emits a fixed, styled heading as a lazy-list item. It is a singleton lambda that
 * ModelPickerSheetComposables.lambda1 registers under key 1230871766. The untyped invoke casts the
 * LazyItemScope receiver, composer and flags and forwards them to the typed invoke. That method
 * checks the receiver, may skip, and otherwise builds color, size, padding and weight and hands
 * them with the text to Texts.Text, inside optional trace events.
 */
package ui.web;


import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.lazy.LazyItemScope;

import layout.Paddings;
import material.Texts;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.ui.unit.TextUnitKt;

public final class CursorLabelLambda implements Function3 {
    public static final CursorLabelLambda INSTANCE = new CursorLabelLambda();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((LazyItemScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope item, Composer composer, int changed) {
        // A null receiver throws here, before the skip check runs.
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Nothing changed and skipping is allowed: keep the previous output.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1230871766, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$ModelPickerSheetKt.lambda-1.<anonymous> (ModelPickerSheet.kt:94)");
        }
        // Style values are read on each pass that is not skipped, rather than being cached in this
        // singleton.
        long colorPrimary = AppColors.INSTANCE.getColorPrimary();
        long sp = TextUnitKt.getSp(12);
        // Adds 16 dp and 8 dp of padding to a fresh Modifier chain that starts from
        // Modifier.Companion.
        Modifier padding = Paddings.padding(Modifier.Companion, DpKt.getDp(16), DpKt.getDp(8));
        FontWeight fontWeight = FontWeight.Companion.getSemiBold();
        // Unlike the plain labels, this call fills the modifier, color, size and weight slots. It
        // passes 199734 and 131024 where the plain labels pass 6 and 131070.
        Texts.Text("Cursor", padding, colorPrimary, sp, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
