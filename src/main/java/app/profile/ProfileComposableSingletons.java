package app.profile;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import q0.g_2;

/**
 * Reused content lambdas for the profile screen's logout entry and its confirmation dialog.
 */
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
     * Keys passed here match the trace keys in each render method and must change together.
     */
    public static Function2 logoutIcon = g_2.b(1476180447, false, ProfileLogoutIcon.instance);

    public static Function3 confirmButtonText = g_2.b(-1651332289, false, ProfileConfirmButtonText.instance);

    public static Function3 cancelButtonText = g_2.b(-976172163, false, ProfileCancelButtonText.instance);

    public static Function2 logoutDialogTitle = g_2.b(1112162200, false, ProfileLogoutDialogTitle.instance);


    public static Function2 logoutDialogText = g_2.b(-697741385, false, ProfileLogoutDialogText.instance);
}
