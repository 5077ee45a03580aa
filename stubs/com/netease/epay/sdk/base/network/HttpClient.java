// Stand-in for the wallet SDK's client of the payment server (the server is billing and is not
// rebuilt; no address is called). The answer to a request is the JSON file named after its path
// plus ".json", in the folder that the system property "epay.server.dir" names. Gson parses it
// into the callback's type, handed to success on the main thread. A missing or unreadable
// answer is logged and nothing is handed on.
package com.netease.epay.sdk.base.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.netease.epay.sdk.NetCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class HttpClient {
    public static final String TAG = "HttpClient";
    public static final String SERVER_DIR = "epay.server.dir";

    public static <T> void startRequest(final String path, JSONObject json, boolean showLoading,
                                        final FragmentActivity activity, final NetCallback<T> callback) {
        Log.i(TAG, "request " + path + " " + json);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T response;
                Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                try (Reader reader = new FileReader(new File(System.getProperty(SERVER_DIR, "."), path + ".json"))) {
                    response = new Gson().fromJson(reader, type);
                } catch (Exception e) {
                    Log.e(TAG, "no answer to " + path + ": " + e);
                    return;
                }
                if (response == null) {
                    Log.e(TAG, "empty answer to " + path);
                } else if (!activity.isFinishing()) {
                    callback.success(activity, response);
                }
            }
        });
    }
}
