package com.renvoro.niateams.data

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import kotlinx.serialization.Serializable

/** Whether a newer app version is published, read from the backend's update metadata. */
object UpdateChecker {
    @Serializable
    data class VersionMeta(
        val versionCode: Int,
        val versionName: String,
        val changelog: String = "",
        val downloadUrl: String,
    )

    /** The published version when it is newer than the installed one, else null. */
    suspend fun check(ctx: Context): VersionMeta? {
        val meta = BackendApi.getInstance(ctx).getAppVersion()
        /**
         * The long version code is used, so the backend's Int is widened for the comparison.
         */
        val installed = PackageInfoCompat.getLongVersionCode(ctx.packageManager.getPackageInfo(ctx.packageName, 0))
        /**
         * Only a strictly higher code counts: 42 published against 42 installed gives null.
         */
        return meta.takeIf { it.versionCode > installed }
    }
}
