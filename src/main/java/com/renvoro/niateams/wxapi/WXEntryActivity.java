/*
 * Activity that receives WeChat SDK callbacks: it passes each launching intent, with itself as
 * event handler, to WeChatBridge and then reacts in onReq and onResp. Both callbacks end by
 * finishing the activity. Responses are logged by error code, and a failed send-message operation
 * also shows a toast.
 */
package com.renvoro.niateams.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvoro.niateams.data.WeChatBridge;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entry activity the WeChat SDK calls back into.
 *
 * <p>Incoming intents are handed to {@link WeChatBridge}; responses are
 * logged, a failed share shows a toast, and the activity finishes after
 * each callback.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the bridge reports the intent was not handled, no callback will close the activity,
        // so it finishes right away.
        if (!WeChatBridge.INSTANCE.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest callback intent; the handled result is
        // not checked here.
        setIntent(intent);
        WeChatBridge.INSTANCE.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Intrinsics.checkNotNullParameter(req, "req");
        Log.d(TAG, "onReq type=" + req.getType());
        // Incoming requests are only logged; the activity closes without responding.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Intrinsics.checkNotNullParameter(resp, "resp");
        int errCode = resp.errCode;
        int type = resp.getType();
        // Success, user cancel and auth denied are only logged; every other code falls to default.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK -> Log.i(TAG, "WeChat op succeeded (type=" + type + ")");
            case BaseResp.ErrCode.ERR_USER_CANCEL -> Log.i(TAG, "WeChat op cancelled (type=" + type + ")");
            case BaseResp.ErrCode.ERR_AUTH_DENIED -> Log.w(TAG, "WeChat auth denied (type=" + type + ")");
            default -> {
                Log.w(TAG, "WeChat op error code=" + errCode + " msg=" + resp.errStr + " type=" + type);
                // Only a failed send-message operation shows a toast, using errStr or, if that is
                // null, "code=" plus the number.
                if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    try {
                        String msg = resp.errStr != null ? resp.errStr : "code=" + errCode;
                        Toast.makeText(this, "微信分享失败（" + msg + "）", Toast.LENGTH_SHORT).show();
                    } catch (Throwable th) {
                        // Toast 失败时忽略
                    }
                }
            }
        }
        // Runs for every response, so the activity closes whatever the result.
        finish();
    }

    public static final class Companion {
        private Companion() {}
    }
}
