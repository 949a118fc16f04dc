/*
 * Holds one shared composable wrapper around CursorLabelLambda, created once at class load with
 * key 1230871766 and returned by getLambda1.
 */
package ui.web;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambda instances of the model picker sheet.
public final class ModelPickerSheetComposables {
    public static final ModelPickerSheetComposables INSTANCE = new ModelPickerSheetComposables();

    /**
     * Built during static initialization, so every caller of getLambda1 gets this same instance.
     */
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(1230871766, false, CursorLabelLambda.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }
}
