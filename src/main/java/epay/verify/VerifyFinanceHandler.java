/*
 * Serves verification requests from a web page. Each message picks a verification mode, the
 * matching VerifyLauncher call starts it, and the shared resultCallback answers the page through
 * the JsCallback saved for that request. Replies carry code 0 on success, 3 when the message or
 * its verifyMode or uuid is missing, and 7 on a failed verification or an unsupported mode or face
 * type. VerifyMsg supplies the request fields and VerifyResult builds the reply body.
 */
package epay.verify;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;

import org.json.JSONObject;

/**
 * 对h5侧提供的验证插件，支持多种验证方式。密码、指纹、人脸
 */
public class VerifyFinanceHandler extends FinanceHandler<VerifyMsg> {

    /**
     * Set by each accepted request and read by resultCallback. A newer request replaces it, so
     * results then go to the latest page callback.
     */
    private JsCallback jsCallback;

    @Override
    protected void handleRequest(WebView webView, Context context, VerifyMsg msg, JsCallback callback) {
        // Rejected requests are answered at once with code 3 and never set jsCallback.
        if (msg == null || !msg.hasRequiredFields() || webView.getContext() == null) {
            ExceptionUtil.uploadSentry("EP1817_P");
            callback.confirm(createRep(3, null));
            return;
        }
        jsCallback = callback;
        String faceVerifyType;
        // An empty faceVerifyType defaults to withVerify, so humanFace without that field runs
        // verifyFace rather than verifyFaceNoAudit.
        if (!TextUtils.isEmpty(msg.faceVerifyType)) {
            faceVerifyType = msg.faceVerifyType;
        } else {
            faceVerifyType = "withVerify";
        }

        // hasRequiredFields has already ensured verifyMode is non-empty, so the switch never meets
        // null.
        switch (msg.verifyMode) {
            case "shortPwd":
                VerifyLauncher.verifyPwd(context, msg.uuid, null, resultCallback);
                break;
            case "longPwd":
                VerifyLauncher.verifyLongPwd(context, msg.uuid, null, resultCallback);
                break;
            case "SMS":
                // SMS and Voice differ only in subId and autoSend. The QUICK_PAY modes also pass
                // the quick-pay ID and masked mobile, and VerifyLauncher takes its quick-pay
                // branch when that ID is non-empty.
                VerifyLauncher.verifySms(context, null, msg.uuid, null, false, null, resultCallback);
                break;
            case "Voice":
                VerifyLauncher.verifySms(context, null, msg.uuid, "", true, null, resultCallback);
                break;
            case "QUICK_PAY_RISK_SMS":
                VerifyLauncher.verifySms(context, msg.targetQuickPayId, msg.uuid, "", false, msg.targetMaskMobile, resultCallback);
                break;
            case "QUICK_PAY_VVC":
                VerifyLauncher.verifySms(context, msg.targetQuickPayId, msg.uuid, "", true, msg.targetMaskMobile, resultCallback);
                break;
            case "humanFace":
                // Any faceVerifyType other than these two values answers with code 7 at once.
                if (TextUtils.equals(faceVerifyType, "withVerify")) {
                    VerifyLauncher.verifyFace(context, msg.uuid, null, resultCallback);
                } else if (TextUtils.equals(faceVerifyType, "withoutVerify")) {
                    VerifyLauncher.verifyFaceNoAudit(context, msg.uuid, resultCallback);
                } else {
                    callback.confirm(createRep(7, null));
                }
                break;
            case "touchID":
                VerifyLauncher.verifyFinger(context, msg.uuid, resultCallback);
                break;
            // Unknown modes are uploaded and answered with code 7 and a description saying this
            // verification method is not supported.
            default:
                ExceptionUtil.uploadSentry("EP1818_P");
                FinanceRep rep = createRep(7, null);
                rep.retDesc = "暂不支持该方式验证";
                callback.confirm(rep);
                break;
        }
    }

    private ControllerCallback resultCallback = new ControllerCallback() {
        @Override
        public void dealResult(ControllerResult result) {
            // Success copies verifyId from otherParams when present and replies with code 0;
            // failure replies with code 7 and no verifyId.
            if (result.isSuccess) {
                VerifyResult verifyResult = new VerifyResult(result.code, result.msg, true);
                if (result.otherParams != null) {
                    verifyResult.verifyId = result.otherParams.optString("verifyId");
                }
                jsCallback.confirm(createRep(0, verifyResult.toJson()));
            } else {
                VerifyResult verifyResult = new VerifyResult(result.code, result.msg, false);
                jsCallback.confirm(createRep(7, verifyResult.toJson()));

            }
        }
    };


    @Override
    protected VerifyMsg buildMsgFromJson(JSONObject json) {
        return new VerifyMsg(json);
    }
}
