/*
 * Holds the profile screen's five composable bodies: a logout icon, a dialog title and message,
 * and confirm and cancel button labels. Each is wrapped once at class initialisation around its
 * renderer's shared instance. The getters on INSTANCE return these static fields, so every caller
 * receives the same lambda objects.
 */
package app.profile;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ProfileComposableSingletons {

    public static final ProfileComposableSingletons INSTANCE = new ProfileComposableSingletons();

    public final Function2 getLogoutIcon() {
        return logoutIcon;
    }

    public final Function3 getConfirmButtonText() {
        return confirmButtonText;
    }

    public final Function3 getCancelButtonText() {
        return cancelButtonText;
    }

    public final Function2 getLogoutDialogTitle() {
        return logoutDialogTitle;
    }

    public final Function2 getLogoutDialogText() {
        return logoutDialogText;
    }

    /**
     * The integer key equals the trace key in ProfileLogoutIcon.render (1476180447). Each field
     * below pairs its key with its renderer in the same way, so the two should change together.
     */
    public static Function2 logoutIcon = ComposableLambdaKt.composableLambdaInstance(1476180447, false, ProfileLogoutIcon.instance);

    /**
     * The button labels are Function3 because they receive the button's row scope ahead of the
     * composer and flags.
     */
    public static Function3 confirmButtonText = ComposableLambdaKt.composableLambdaInstance(-1651332289, false, ProfileConfirmButtonText.instance);

    public static Function3 cancelButtonText = ComposableLambdaKt.composableLambdaInstance(-976172163, false, ProfileCancelButtonText.instance);

    public static Function2 logoutDialogTitle = ComposableLambdaKt.composableLambdaInstance(1112162200, false, ProfileLogoutDialogTitle.instance);


    public static Function2 logoutDialogText = ComposableLambdaKt.composableLambdaInstance(-697741385, false, ProfileLogoutDialogText.instance);
}
