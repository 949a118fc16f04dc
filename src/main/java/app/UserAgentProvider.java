/*
 * Builds a User-Agent string from the app version, OS release, device and language, and holds a
 * fixed list of allowed hosts. The host list is fixed when the class loads: the host parsed from
 * the base URL comes first, then the defaults. getUserAgent computes the string once and caches it
 * for the rest of the process.
 */
package app;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.List;
import java.util.Locale;

public final class UserAgentProvider {
    public static volatile String cachedUserAgent;
    public static final UserAgentProvider INSTANCE = new UserAgentProvider();
    public static final List defaultHosts = CollectionsKt.listOf("workspace.vendor.example");
    public static final List allowedHosts;
    public static final int $stable;

    static {
        // Each substring call returns its third argument when its delimiter is missing. For
        // example, a base URL with no path has no '/' after the host, and then the fallback host
        // is used.
        List hosts = CollectionsKt.createListBuilder();
        // Host part of the base URL: text between "://" and the next '/'
        hosts.add(StringsKt.substringBefore(
                StringsKt.substringAfter("https://workspace.example", "://", "https://workspace.example"),
                '/',
                "workspace.example"
        ));
        // The defaults are added after the parsed host, so the base-URL host is always first in
        // allowedHosts.
        hosts.addAll(defaultHosts);
        allowedHosts = CollectionsKt.build(hosts);
        $stable = 8;
    }

    private UserAgentProvider() {
    }

    public final List getAllowedHosts() {
        return allowedHosts;
    }

    public static String getUserAgent(Context ctx) {
        try {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            // Once built, the same string is returned for the life of the process, so a later
            // change of the device language is not reflected.
            String cached = cachedUserAgent;
            if (cached != null) {
                return cached;
            }
            PackageInfo pkg = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            String versionName = pkg.versionName;
            if (versionName == null) {
                versionName = "0";
            }

            String versionCode;
            // getLongVersionCode exists from API 28 onward; older releases read the int
            // versionCode field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = String.valueOf(pkg.getLongVersionCode());
            } else {
                versionCode = String.valueOf(pkg.versionCode);
            }

            String release = Build.VERSION.RELEASE;
            String androidVer = release != null ? release : "0";
            // Spaces in the manufacturer and model become underscores because the agent separates
            // its fields with single spaces.
            String device = StringsKt.replace(
                    Build.MANUFACTURER + "/" + Build.MODEL,
                    " ",
                    "_",
                    false
            );
            String language = Locale.getDefault().getLanguage();
            if (StringsKt.isBlank(language)) {
                language = "en";
            }

            // The shape is Workspace/<versionName>(<versionCode>) Android/<release>
            // <maker>/<model> <language>, for example Workspace/1.2(34) Android/14 Maker/Model_X
            // en.
            String ua = "Workspace/" + versionName
                    + "(" + versionCode + ") Android/" + androidVer + " "
                    + device + " " + language;
            cachedUserAgent = ua;
            return ua;
        } catch (Throwable undeclared$) {
            // Failures such as a missing package propagate unchanged, and nothing is cached in
            // that case.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
