package ui.web;

import kotlin.jvm.functions.Function3;

import lambdas.ComposableLambdas;

// Cached composable lambda instances of the model picker sheet.
public final class ModelPickerSheetComposables {
    public static final ModelPickerSheetComposables INSTANCE = new ModelPickerSheetComposables();

    /**
     * The key passed here must match the one given to traceEventStart in CursorLabelLambda, so
     * traces line up with this instance.
     */
    public static Function3 lambda1 = ComposableLambdas.lambdaInstance(1230871766, false, CursorLabelLambda.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }
}
