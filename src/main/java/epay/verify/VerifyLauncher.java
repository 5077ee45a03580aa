/*
 * Starts each verification flow by building its JSON with ControllerJsonBuilder and routing it,
 * with the caller's callback, to a named controller. Face verification with and without audit
 * share the face controller with different action strings, and short and long passwords share
 * verifyPwd with different numeric arguments.
 */
package epay.verify;

import android.content.Context;
import android.text.TextUtils;

import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerRouter;

public class VerifyLauncher {


    public static void verifyFace(Context context, String uuid, String eventId, ControllerCallback callback) {
        // eventId is passed through unchanged, and VerifyFinanceHandler always passes null.
        ControllerRouter.route("face", context, ControllerJsonBuilder.getFaceJson("verify", uuid, eventId), callback);
    }


    public static void verifyFinger(Context context, String uuid, ControllerCallback callback) {
        // The fingerprint flow takes fixed arguments; only uuid varies per call.
        ControllerRouter.route("finger", context, ControllerJsonBuilder.getFingerJson(4, true, uuid), callback);
    }

    public static void verifyPwd(Context context, String uuid, String ft, ControllerCallback callback) {
        ControllerRouter.route("verifyPwd", context, ControllerJsonBuilder.getVerifyPwdJson(1, 2, uuid, ft), callback);
    }

    public static void verifyFaceNoAudit(Context context, String uuid, ControllerCallback callback) {
        ControllerRouter.route("face", context, ControllerJsonBuilder.getFaceJson("verify_noAudit", uuid), callback);
    }

    public static void verifyLongPwd(Context context, String uuid, String ft, ControllerCallback callback) {
        ControllerRouter.route("verifyPwd", context, ControllerJsonBuilder.getVerifyPwdJson(2, 3, uuid, ft), callback);
    }


    public static void verifySms(Context context, String quickPayId, String uuid, String subId, boolean autoSend, String maskPhone, ControllerCallback callback) {
        // Behaves like verifySmsWithQuick with a null cardType.
        verifySmsWithQuick(context, quickPayId, uuid, subId, autoSend, maskPhone, null, callback);
    }

    public static void verifySmsWithQuick(Context context, String quickPayId, String uuid, String subId, boolean autoSend, String maskPhone, String cardType, ControllerCallback callback) {
        // A null or empty quickPayId builds plain SMS JSON that uses cardType and ignores
        // maskPhone. Any other value builds quick-pay JSON with maskPhone and quickPayId and
        // ignores cardType.
        ControllerRouter.route("verifySms", context,
                TextUtils.isEmpty(quickPayId) ? ControllerJsonBuilder.getSMSJson(uuid, subId, autoSend, cardType)
                        : ControllerJsonBuilder.getQuickJson(uuid, subId, autoSend, maskPhone, quickPayId), callback);
    }

}
