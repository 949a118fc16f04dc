/*
 * Turns a JSON link payload from the web layer into either an action for the caller or a side
 * effect performed here. The caller actions are opening a subagent path, a team file or a chat
 * session, or asking before opening an external URL. The side effects are starting a download or
 * opening a link, and these return the shared Handled action. handlePayload parses the JSON and
 * routes on type. The parser helpers pull ids out of URL path segments, openLink chooses between
 * the in-app browser and a system VIEW intent, and startDownload queues a DownloadManager request.
 */
package com.renvoro.niateams.ui.web;

import kotlin.Pair;
import androidx.core.content.ContextCompat;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import app.SecureStore;
import app.UserAgentProvider;

import com.renvoro.niateams.data.BackendConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * 网页链接 payload 的统一处理器。
 *
 * 输入 payload 结构：
 *   { type, url?, filename? }
 *   type ∈ subagent / file / session / download / external-confirm，其他 type 按普通链接打开
 *
 * 返回 LinkAction 给调用方决定下一步动作。
 */
public final class LinkHandler {

    /**
     * Singleton used by callers and by handlePayload itself to reach the helper methods; the
     * handler keeps no fields, so calls share no state.
     */
    public static final LinkHandler INSTANCE = new LinkHandler();

    /**
     * Result type of handlePayload: OpenSubagent, OpenFile and OpenSession carry values parsed
     * from the URL, ConfirmExternal carries the raw URL, and Handled means the work is already
     * done here.
     */
    public interface LinkAction {
        /** 子智能体链接的路径 */
        final class OpenSubagent implements LinkAction {
            public final String path;
            public OpenSubagent(String path) { this.path = path; }
            public String getPath() { return path; }
            @Override public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OpenSubagent)) return false;
                return Intrinsics.areEqual(path, ((OpenSubagent) o).path);
            }
            @Override public int hashCode() { return path.hashCode(); }
            @Override public String toString() { return "OpenSubagent(path=" + path + ")"; }
        }

        /** Team 文件链接（/f/{teamId}/{filePath}） */
        final class OpenFile implements LinkAction {
            public final String teamId;
            public final String filePath;
            public OpenFile(String teamId, String filePath) {
                this.teamId = teamId;
                this.filePath = filePath;
            }
            public String getTeamId() { return teamId; }
            public String getFilePath() { return filePath; }
            @Override public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OpenFile)) return false;
                OpenFile other = (OpenFile) o;
                return Intrinsics.areEqual(teamId, other.teamId)
                    && Intrinsics.areEqual(filePath, other.filePath);
            }
            @Override public int hashCode() { return teamId.hashCode() * 31 + filePath.hashCode(); }
            @Override public String toString() {
                return "OpenFile(teamId=" + teamId + ", filePath=" + filePath + ")";
            }
        }

        /** 会话链接（.../chat/{sessionId}） */
        final class OpenSession implements LinkAction {
            public final String sessionId;
            public OpenSession(String sessionId) { this.sessionId = sessionId; }
            public String getSessionId() { return sessionId; }
            @Override public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OpenSession)) return false;
                return Intrinsics.areEqual(sessionId, ((OpenSession) o).sessionId);
            }
            @Override public int hashCode() { return sessionId.hashCode(); }
            @Override public String toString() { return "OpenSession(sessionId=" + sessionId + ")"; }
        }

        /** 已直接处理（如触发下载、打开链接等），调用方无需后续动作 */
        final class Handled implements LinkAction {
            /**
             * Shared instance returned for every handled case; equals accepts any Handled, so
             * comparisons hold even for a separately built instance.
             */
            public static final Handled INSTANCE = new Handled();
            @Override public boolean equals(Object o) { return o instanceof Handled; }
            @Override public int hashCode() { return 121726493; }
            @Override public String toString() { return "Handled"; }
        }

        /** 需要用户确认后再打开的外部链接 */
        final class ConfirmExternal implements LinkAction {
            public final String url;
            public ConfirmExternal(String url) { this.url = url; }
            public String getUrl() { return url; }
            @Override public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ConfirmExternal)) return false;
                return Intrinsics.areEqual(url, ((ConfirmExternal) o).url);
            }
            @Override public int hashCode() { return url.hashCode(); }
            @Override public String toString() { return "ConfirmExternal(url=" + url + ")"; }
        }
    }

    /**
     * 主入口：根据 payload.type 路由处理。
     *
     * @param context    用于打开链接、下载和 Toast 的 Context
     * @param payload    完整 JSON 字符串
     * @return           LinkAction 描述下一步；payload 无效或缺少字段时返回 null
     */
    public LinkAction handlePayload(Context context, String payload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(payload, "payload");

        JSONObject p;
        try {
            p = new JSONObject(payload);
        } catch (Throwable t) {
            // payload 不是有效 JSON，忽略
            return null;
        }

        // optString yields an empty string when the key is missing, so this blank check rejects
        // both a missing and an empty type.
        String type = p.optString("type");
        if (StringsKt.isBlank(type)) return null;

        // Download is routed before the shared url check because it also derives a filename and
        // never returns null once a URL is present.
        if (Intrinsics.areEqual(type, "download")) {
            String url = p.optString("url");
            if (StringsKt.isBlank(url)) return null;
            String filename = p.optString("filename");
            if (StringsKt.isBlank(filename)) {
                filename = StringsKt.substringAfterLast(url, '/', url);
                if (StringsKt.isBlank(filename)) filename = "download";
            }
            INSTANCE.startDownload(context, url, filename);
            return LinkAction.Handled.INSTANCE;
        }

        // Every other type needs a non-blank url; without one the payload is rejected with null.
        String url = p.optString("url");
        if (StringsKt.isBlank(url)) return null;

        switch (type) {
            case "external-confirm":
                return new LinkAction.ConfirmExternal(url);

            case "subagent": {
                String path = INSTANCE.extractPath(url);
                if (path == null) return null;
                return new LinkAction.OpenSubagent(path);
            }

            case "file": {
                // A file URL that does not parse into teamId and path is not rejected but opened
                // as an ordinary link, so this case yields Handled instead of null.
                Pair c = INSTANCE.parseFileUrl(url);
                if (c != null) {
                    return new LinkAction.OpenFile((String) c.getFirst(), (String) c.getSecond());
                }
                // 无法解析 teamId+path 时按普通链接打开
                INSTANCE.openLink(context, url);
                return LinkAction.Handled.INSTANCE;
            }

            case "session": {
                // Unlike file, a session URL with no id after a chat segment returns null and
                // opens nothing.
                String sessionId = INSTANCE.extractChatId(url);
                if (sessionId == null) return null;
                return new LinkAction.OpenSession(sessionId);
            }

            default:
                // 未知 type 当作外部链接处理
                INSTANCE.openLink(context, url);
                // Unknown types never return null once a url is present; the link is opened and
                // Handled is returned.
                return LinkAction.Handled.INSTANCE;
        }
    }

    /**
     * http/https 链接交给 openInApp 打开。非 http scheme（自定义协议）走
     * 普通 ACTION_VIEW intent 交给系统处理，不进 InAppBrowserActivity。
     */
    public void openLink(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");

        Object scheme;
        try {
            scheme = Uri.parse(url).getScheme();
        } catch (Throwable ignored) {
            // 解析失败按无 scheme 处理
            scheme = null;
        }

        String schemeLower = scheme == null ? "" : ((String) scheme).toLowerCase(Locale.ROOT);
        if (schemeLower.length() == 0) {
            // 没 scheme 的 URL 补上 https 后交给 openInApp
            INSTANCE.openInApp(context, "https://" + url);
            return;
        }

        if (Intrinsics.areEqual(schemeLower, "http") || Intrinsics.areEqual(schemeLower, "https")) {
            INSTANCE.openInApp(context, url);
        } else {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // NEW_TASK lets startActivity work when the given Context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable t) {
                Log.w("LinkHandler", "openInCustomTab (custom scheme) failed: " + url, t);
                Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openInApp(Context context, String url) {
        try {
            // Opening tries three steps in order: the in-app browser, then a system VIEW intent
            // for the same URL, then a log entry and toast if both fail.
            Intent intent = InAppBrowserActivity.Companion.newIntent(context, url);
            context.startActivity(intent);
        } catch (Throwable fallbackT) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable finalT) {
                Log.w("LinkHandler", "openInApp failed: " + url, finalT);
                Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * /f/{teamId}/{filePath...} → (teamId, filePath)。
     */
    public Pair parseFileUrl(String url) {
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Throwable t) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        // Only the first "f" segment counts, and at least two segments must follow it. For
        // "/x/f/t1/docs/a.txt" the segments are [x, f, t1, docs, a.txt], idx is 1, and the size 5
        // passes the check against 4. The result is teamId "t1" and filePath "docs/a.txt". "/f/t1"
        // fails the check because its size 2 is less than 3.
        int idx = segments.indexOf("f");
        if (idx < 0 || segments.size() < idx + 3) return null;
        String teamId = segments.get(idx + 1);
        // 取 idx+2 之后的所有 segments，用 "/" 拼回文件路径
        List<String> rest = CollectionsKt.drop(segments, idx + 2);
        // Limit -1 turns off truncation, so the "..." marker is never appended and the whole
        // remaining path is joined.
        String filePath = CollectionsKt.joinToString(rest, "/", "", "", -1, "...", null);
        return TuplesKt.to(teamId, filePath);
    }

    public String extractPath(String url) {
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Throwable t) {
            return null;
        }
        // Returns the full path, including its leading slash, as the subagent path; a URL with no
        // or blank path yields null.
        String path = uri.getPath();
        if (path == null || StringsKt.isBlank(path)) return null;
        return path;
    }

    public String extractChatId(String url) {
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Throwable t) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        // Takes the segment right after the first "chat": "/team/chat/abc/x" gives "abc", while a
        // URL ending at "/chat" gives null.
        int idx = segments.indexOf("chat");
        if (idx < 0 || segments.size() <= idx + 1) return null;
        return segments.get(idx + 1);
    }

    public void startDownload(Context context, String url, String filename) {
        try {
            DownloadManager dm = (DownloadManager) ContextCompat.getSystemService(context, DownloadManager.class);
            // With no DownloadManager service the method returns quietly, with neither toast nor
            // log.
            if (dm == null) return;

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(filename);
            request.setDescription("Nia Teams 文件下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes into the app's own external files Downloads folder under the chosen
            // filename.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filename);

            String token = SecureStore.INSTANCE.read(context, "auth-token");
            // The sign-in goes only to the backend that issued it, not to a page-given host.
            boolean backendHost = Intrinsics.areEqual(Uri.parse(url).getHost(), Uri.parse(BackendConfig.INSTANCE.getBaseUrl()).getHost());
            // The bearer header is added only when a stored token is non-blank and the download
            // host equals the host of the backend base URL; any other host gets the request
            // without it.
            if (token != null && !StringsKt.isBlank(token) && backendHost) {
                request.addRequestHeader("Authorization", "Bearer " + token);
            }
            // The User-Agent header is sent on every download, whatever the host.
            request.addRequestHeader("User-Agent", UserAgentProvider.INSTANCE.getUserAgent(context));

            dm.enqueue(request);
            Toast.makeText(context, "开始下载：" + filename, Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {
            // Any exception from building or enqueuing the request, such as a malformed URL, ends
            // here with a log entry and a failure toast instead of propagating.
            Log.w("LinkHandler", "download failed: " + url, t);
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
