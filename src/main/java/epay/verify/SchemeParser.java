package epay.verify;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;
import com.netease.epay.sdk.scheme.SchemeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeParser {


    /**
     * Written only on success; a failed validation leaves the previous value, which parseScheme
     * then doesn't read.
     */
    private String schemeParams;


    private boolean validateScheme(final String scheme) {
        String schemeModify;
        String errorMsg;

        reportScheme("EPayUEPayScheme", "RawScheme : " + scheme);
        LogUtil.d("RawScheme : " + scheme);
        schemeModify = scheme;
        try {
            // Percent-decoding runs first, so an encoded JSON body still passes; if decoding
            // throws, the raw string is checked as it is.
            schemeModify = Uri.decode(schemeModify);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(schemeModify) || !schemeModify.startsWith("epaysdk://?")) {
            errorMsg = "schema is not start with epaysdk://?";
        } else {
            schemeModify = schemeModify.replace("epaysdk://?", "");
            if (TextUtils.isEmpty(schemeModify)) {
                errorMsg = "schema parmas is empty";
            } else {
                try {
                    // The string is parsed only to validate it; the object is discarded and the
                    // string is kept.
                    new JSONObject(schemeModify);
                    schemeParams = schemeModify;
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMsg = Log.getStackTraceString(e);
                }
            }
        }
        reportScheme("EPayUEPaySchemeException", errorMsg);
        return false;
    }

    public SchemeInfo parseScheme(String scheme) {
        SchemeInfo schemeInfo = null;
        if (validateScheme(scheme)) {
            // Returns null when validation fails.
            schemeInfo = SdkGson.toObject(schemeParams, SchemeInfo.class);
        }
        return schemeInfo;
    }

    private void reportScheme(String action, String des) {
        Watch.Builder builder = new SWBuilder();
        builder.action(action).errorDes(des).errorCode("FC1812");
        PacManHelper.eat(builder.build());
    }

}
