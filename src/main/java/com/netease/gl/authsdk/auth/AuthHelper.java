package com.netease.gl.authsdk.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Pair;

import com.netease.gl.authsdk.exception.AuthException;
import com.netease.mkey.ILoginAuthService;
import com.netease.mkey.ILoginAuthServiceCallback;

import java.util.ArrayList;
import java.util.List;

public class AuthHelper {
    /**
     * These static fields hold one service binding at a time. callServiceOrderly sets them, the
     * connection and the remote callback use them, and the handler clears all of them when the
     * result arrives.
     */
    private static Handler sHandler;
    private static ServiceConnection sServiceConnection;
    private static ILoginAuthService sIRemoteService;
    private static Context sContext;
    private static ILoginAuthServiceCallback sServiceCallback;

    /**
     * The only message kind sent to sHandler. A message with any other what value would unbind the
     * service without reporting anything.
     */
    private static final int MSG_SEND_RESULT = 0;

    /**
     * Optional display fields. buildIntent copies each one into an intent extra with a matching
     * snake_case key, and only when the Extra itself is non-null.
     */
    public static class Extra {
        //要做的操作
        public String op;

        //操作的目标标题
        public String opTargetTitle;

        //操作目标的二级标题（副标题）
        public String opTargetSubtitle;

        //操作目标标题的备注
        public String opTargetTitleRemark;

        //做完操作后要展示的高亮内容
        public String opHighlight;

        //操作目标的 icon url
        public String opImgUrl;
    }

    /**
     * 接口方法：页面拉起登录
     * @param act 活动
     * @param urs urs账号
     * @param pid 业务方标识
     * @param uuid 登录 uuid
     * @param sign 签名
     * @param appType 应用类型
     * @param cb 回调
     */
    public static void login(Activity act, String urs, String pid, String uuid, String sign, int appType, AuthCallback cb)  {
        // Same as the full overload with no Extra, so the intents carry only the data URI.
        login(act, urs, pid, uuid, sign, null, appType, cb);
    }


    /**
     * Nothing is started here. cb.onChoose receives the activity intents, one or two or possibly
     * none, and the caller picks one. An AuthException keeps its own code, such as 5 when neither
     * app is installed; any other exception becomes code 9.
     */
    public static void login(Activity act, String urs, String pid, String uuid, String sign, Extra extra, int appType, AuthCallback cb) {
        try {
            List<Intent> intentList = getIntent(act, urs, pid, uuid, sign, extra, appType, false);
            if(intentList != null && cb != null) {
                cb.onChoose(intentList);
            }
        } catch(AuthException e) {
            onError(cb, e.getErrorCode(), e.getMessage());
        } catch(Exception e) {
            onError(cb, 9, "未知错误");
        }
    }

    public static void login(Activity act, Intent intent, AuthCallback cb) {
        try {
            // The 0x1001 request code must match the one that onActivityResult checks, or the
            // reply is never recognised.
            act.startActivityForResult(intent, 0x1001);
        } catch (ActivityNotFoundException e) {
            // A missing activity in the target app is reported as code 6, with the app name taken
            // from getKeyAppName.
            onError(cb, 6, getKeyAppName(intent) + "版本太低,请先升级");

        } catch (Exception e) {
            onError(cb, 9, "未知错误");
        }
    }

    /**
     * 接口方法：服务拉起登录
     * @param ctx context
     * @param urs urs账号
     * @param pid 业务方标识
     * @param uuid 登录 uuid
     * @param sign 签名
     * @param appType 应用类型
     * @param cb 回调
     */
    public static void loginInBackground(Context ctx, String urs, String pid, String uuid, String sign, int appType, AuthCallback cb) {
        // If getIntent throws, intentList stays null: the error is reported and no service is
        // bound.
        List<Intent> intentList = null;
        try {
            intentList = getIntent(ctx, urs, pid, uuid, sign, null, appType, true);
        } catch (AuthException e) {
            onError(cb, e.getErrorCode(), e.getMessage());
        } catch (Exception e) {
            onError(cb, 9, "未知错误");
        }
        if (intentList != null) {
            //依次调用 service
            String data = buildQueryString(urs, pid, uuid, sign);
            // One manager lives across all the recursive calls. Its failure count is also the
            // index of the next intent to try.
            CallbackManager manager = new CallbackManager(cb, intentList);
            callServiceOrderly(ctx, manager, data, pid);
        }
    }

    /**
     * 依次绑定各目标应用的服务，直至成功、取消或全部失败
     */
    @SuppressLint("HandlerLeak")
    private synchronized static void callServiceOrderly(final Context mContext, final CallbackManager manager, final String data, final String pid) {
        try {
            // A target that is too old counts as one failure. The count moves on and the recursion
            // tries the next intent, or stops once every intent has failed and the manager has
            // reported the errors.
            if(!checkVersion(mContext, manager.getTargetIntent())) {
                manager.onError(6, getKeyAppName(manager.getTargetIntent()) + "版本太低，请先升级");
                if(!manager.isCompleted()) callServiceOrderly(mContext, manager, data, pid);
                return;
            }
            // Binding and unbinding both go through this one application context, stored in
            // sContext.
            sContext = mContext.getApplicationContext();
            // The no-argument Handler constructor attaches to the calling thread's Looper. This
            // method must therefore run on a thread that has one, and remote results are handled
            // on that thread.
            sHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    synchronized (this) {
                        // Unbinding and clearing the shared fields come before acting on the
                        // result, so a recursive call for the next target starts a fresh binding.
                        sContext.unbindService(sServiceConnection);
                        sServiceConnection = null;
                        sIRemoteService = null;
                        sContext = null;
                        sServiceCallback = null;
                    }
                    if(msg.what == MSG_SEND_RESULT) {
                        int code = msg.getData().getInt("code");
                        String info = msg.getData().getString("info");
                        // Code 0 means success and 8 means cancel; both end the sequence with no
                        // further targets. Example: with two targets, the first returns 3, so the
                        // count becomes 1 and the second is bound. If the second returns 0,
                        // onSuccess runs and the first error is never reported.
                        if(code == 0) {
                            manager.onSuccess();
                        } else if(code == 8) {
                            manager.onCancel();
                        } else {
                            manager.onError(code, info);
                            if(!manager.isCompleted()) {
                                callServiceOrderly(mContext, manager, data, pid); //循环，直至所有请求完成
                            }
                        }
                    }
                }
            };

            sServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The payload and the remote callback go to the key app together, so the app
                    // answers through sServiceCallback.onResult.
                    sIRemoteService = ILoginAuthService.Stub.asInterface(service);
                    try {
                        sIRemoteService.uploadOtp(data, sServiceCallback);
                    } catch (RemoteException | SecurityException e) {
                        e.printStackTrace();
                        // Answered as a failed call, so the service is unbound and the next key app tried.
                        sendResult(4, "调用将军令服务失败,请检查权限设置");
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };

            // The key app calls onResult on a binder thread, and sendResult moves the result to
            // sHandler's thread. getId gives the app the pid of the caller.
            sServiceCallback = new ILoginAuthServiceCallback.Stub() {
                @Override
                public void onResult(int code, String info) throws RemoteException {
                    sendResult(code, info);
                }

                @Override
                public String getId() throws RemoteException {
                    return pid;
                }
            };

            // BIND_AUTO_CREATE starts the target service if it is not running. A false return
            // counts as a code 4 failure, and the next target is tried.
            boolean isBind = sContext.bindService(manager.getTargetIntent(), sServiceConnection, Context.BIND_AUTO_CREATE);
            if (! isBind) {
                manager.onError(4, "调用将军令服务失败,请检查权限设置");
                if(!manager.isCompleted()) callServiceOrderly(mContext, manager, data, pid);
            }
        } catch (SecurityException e) {
            // A refused binding counts as a code 4 failure and moves on. Any other exception
            // records code 9 but does not move on to the next target.
            manager.onError(4, "调用将军令服务失败,请检查权限设置");
            if(!manager.isCompleted()) callServiceOrderly(mContext, manager, data, pid);
        } catch (Exception e) {
            manager.onError(9, "未知错误");
        }
    }

    /**
     * Hands a key app's result to sHandler, which unbinds the service and answers the caller.
     */
    private static void sendResult(int code, String info) {
        // The result is packed into a Bundle under "code" and "info", and the handler reads it
        // back under those same keys.
        Message msg = Message.obtain(sHandler, MSG_SEND_RESULT);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("info", info);
        msg.setData(bundle);
        msg.sendToTarget();
    }



    /**
     * Builds service intents when background is true and activity intents otherwise. If only one
     * app is installed, its intent is used whatever appType is. If both are installed: 1 gives gl,
     * 2 gives mkey, 3 gives gl then mkey, and 4 gives gl. Any other appType returns an empty list
     * with no error.
     */
    private static List<Intent> getIntent(Context ctx, String urs, String pid, String uuid, String sign, Extra extra, int appType, boolean background) throws AuthException {
        List<Intent> intentList = new ArrayList<>();
        String gl_class = background ? "com.netease.mkey.auth.LoginAuthService" : "com.netease.mkey.auth.LoginAuthActivity";
        String mkey_class = background ? "com.netease.mkey.service.LoginAuthService" : "com.netease.mkey.activity.LoginAuthActivity";

        PackageManager pm = ctx.getPackageManager();
        boolean gl_is_exist = isPackageInstalled("com.netease.gl", pm);
        boolean mkey_is_exist = isPackageInstalled("com.netease.mkey", pm);
        if(!gl_is_exist && !mkey_is_exist) {
            throw new AuthException(5, "网易大神和手机将军令都没有安装");
        } else if(gl_is_exist && !mkey_is_exist) {
            intentList.add(buildIntent("com.netease.gl", gl_class, urs, pid, uuid, sign, extra));
        }else if(!gl_is_exist) {
            intentList.add(buildIntent("com.netease.mkey", mkey_class, urs, pid, uuid, sign, extra));
        } else {
            //appType：1 大神，2 将军令，3 两者依次，4 大神
            if(1 == appType || 3 == appType) {
                intentList.add(buildIntent("com.netease.gl", gl_class, urs, pid, uuid, sign, extra));
            }
            if(2 == appType || 3 == appType) {
                intentList.add(buildIntent("com.netease.mkey", mkey_class, urs, pid, uuid, sign, extra));
            }
            if(4 == appType && intentList.isEmpty()) {
                intentList.add(buildIntent("com.netease.gl", gl_class, urs, pid, uuid, sign, extra));
            }
        }
        return intentList;
    }

    private static boolean isPackageInstalled(String packageName, PackageManager pm) {
        try {
            // getPackageInfo throwing NameNotFoundException is taken to mean that the package is
            // not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static int getPackageVersionCode(String packageName, PackageManager pm) {
        try {
            // Returns 0 for a package that is not installed, so checkVersion fails for either
            // known package, since both have a positive minimum.
            return pm.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String buildQueryString(String urs, String pid, String uuid, String sign) {
        // The same string is the foreground intent's data URI and the payload passed to uploadOtp
        // in the background path.
        return "mkey://login?urs=" + urs
                + "&pid=" + pid
                + "&uuid=" + uuid
                + "&sign=" + sign;
    }

    /**
     * 构建 intent
     * @param packageName 包名
     * @param className 类名
     * @param urs urs账号
     * @param pid 业务方标识
     * @param uuid 登录 uuid
     * @param sign 签名
     * @param extra 附加展示信息，可为 null
     * @return intent
     */
    private static Intent buildIntent(String packageName, String className,String urs, String pid, String uuid, String sign, Extra extra) {
        Intent intent = new Intent();
        //拼接url( scheme+urs+pid+uuid+sign)
        String data = buildQueryString(urs, pid, uuid, sign);
        // setComponent makes the intent explicit, so only the named class in that package can
        // receive it.
        intent.setData(Uri.parse(data));
        if (extra != null) {
            intent.putExtra("op", extra.op);
            intent.putExtra("op_target_title", extra.opTargetTitle);
            intent.putExtra("op_target_subtitle", extra.opTargetSubtitle);
            intent.putExtra("op_target_title_remark", extra.opTargetTitleRemark);
            intent.putExtra("op_highlight", extra.opHighlight);
            intent.putExtra("op_img_url", extra.opImgUrl);
        }
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    /**
     * 接口方法：SDK 回调中处理返回，resultCode 不参与判断
     * @return 如果是 true 说明此回调可以处理，如果是 false，表示不能处理，可以进行其他处理
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, AuthCallback authCallback) {
        // Any mismatch returns false and leaves the callback uncalled. That covers the request
        // code, a null callback or data, a missing "info" extra, and a "salt" extra that differs
        // from the fixed constant. A missing "code" extra defaults to -1 and is reported as an
        // error.
        if(requestCode == 0x1001 && authCallback != null && data != null) { //通过 salt 判断合法性
            String info = data.getStringExtra("info");
            if(info == null) {
                return false;
            }

            String salt = data.getStringExtra("salt");
            if(salt == null || !salt.equals("AUTH_CALLBACK_SALT_PLACEHOLDER")) return false;

            int code = data.getIntExtra("code", -1);
            if(code == 0) {
                authCallback.onSuccess();
            } else if(code == 8) {
                authCallback.onCancel();
            } else {
                onError(authCallback, code, info);
            }
            return true;
        }
        return false;
    }

    /**
     * get app name by target intent
     */
    public static String getKeyAppName(Intent intent){

        // Returns an empty string for a null intent, a missing component or an unknown package.
        // Error messages then start straight with the version text.
        if(intent == null || intent.getComponent() == null) return "";
        String pkg = intent.getComponent().getPackageName();
        if("com.netease.gl".equals(pkg)) {
            return "网易大神";
        }else if("com.netease.mkey".equals(pkg)){
            return "手机将军令";
        }
        return "";
    }

    private static boolean checkVersion(Context ctx, Intent intent) {
        // A null intent or missing component fails. gl must have versionCode 6500 or more and mkey
        // 40 or more, so gl at 6499 fails while 6500 passes. Any other package is compared against
        // 0.
        if(intent == null || intent.getComponent() == null) return false;
        String pkg = intent.getComponent().getPackageName();
        int code = 0;
        if("com.netease.gl".equals(pkg)) {
            code = 6500;
        }else if("com.netease.mkey".equals(pkg)){
            code = 40;
        }

        if(getPackageVersionCode(pkg, ctx.getPackageManager()) >= code) {
            return true;
        }else {
            return false;
        }
    }

    private static void onError(final AuthCallback cb, int code, String info) {
        // Wraps a single error in a one-element list so that both callback types share one path.
        List<Pair<Integer, String>> errorInfo = new ArrayList<>();
        errorInfo.add(new Pair<>(code, info));
        onError(cb, errorInfo);
    }

    private static void onError(final AuthCallback cb, List<Pair<Integer, String>> errorInfo) {
        // An AuthDefaultCallback receives only the first pair, an AuthOrderlyCallback receives the
        // whole list, and any other callback type receives nothing.
        if(cb == null || errorInfo == null || errorInfo.isEmpty()) {
            return;
        } else if(cb instanceof AuthDefaultCallback){
            Pair<Integer, String> errorPair = errorInfo.get(0);
            ((AuthDefaultCallback)cb).onError(errorPair.first, errorPair.second);
        } else if(cb instanceof AuthOrderlyCallback) {
            ((AuthOrderlyCallback)cb).onError(errorInfo);
        }
    }

}
