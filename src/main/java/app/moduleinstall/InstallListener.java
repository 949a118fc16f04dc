package app.moduleinstall;

import android.os.IInterface;

/** The install-status listener binder that requestInstall hands on (Play services' IModuleInstallStatusListener). */
public interface InstallListener extends IInterface {
}
