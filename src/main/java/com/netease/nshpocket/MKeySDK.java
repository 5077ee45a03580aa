/*
 * Runs an authenticator-app login through AuthHelper and reports each outcome to Unity with
 * UnitySendMessage to object "Main", method "Message". initLoginInfo must run first: it stores the
 * host activity and flag and builds the extra shown in the login screen. The host must pass its
 * activity results to onActivityResult. One MkeyCallBack instance, cb, handles every result:
 * onChoose picks an app by flag and starts login again.
 */
package com.netease.nshpocket;

import android.app.Activity;
import android.content.Intent;

import com.netease.gl.authsdk.auth.AuthDefaultCallback;
import com.netease.gl.authsdk.auth.AuthHelper;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class MKeySDK
{	
	public MkeyCallBack cb = new MkeyCallBack();
	/**
	 * 1 and 2 each accept one app name in onChoose; any other value accepts none.
	 */
	private int flag = 0;
	/**
	 * Stays null until initLoginInfo runs.
	 */
	private AuthHelper.Extra extra;
	private Activity mainactivity;
	
	public void initLoginInfo(Activity activity, int flag)
	{
		this.flag = flag;
		this.mainactivity = activity;
		
		extra = new AuthHelper.Extra();
        extra.op = "登录";
        extra.opTargetTitle = "匣中逆水寒";
        extra.opImgUrl = "https://static.example/client/LOGO_144_yuanjiao.png";
	}
	
	public void login(Activity activity, String gameid, String product, String key,
    		String version, int orientation)
	{	
		// Passes extra from initLoginInfo, or null if that has not run yet.
		AuthHelper.login(activity, gameid, product, key, version, extra,
				orientation, cb);
	}
	public void login(Activity activity, Intent extraIntent)
	{
		AuthHelper.login(activity, extraIntent, cb);
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		AuthHelper.onActivityResult(requestCode, resultCode, data, cb);
	}
	
	public class MkeyCallBack implements AuthDefaultCallback
	{
		@Override
		public void onChoose(List<Intent> list)
		{
			// The first intent that matches wins. Login then restarts with mainactivity, not the
			// activity given to login.
			for (Intent intent : list)
			{
                String appName = AuthHelper.getKeyAppName(intent);
                if (appName.equals("网易大神") && flag == 1)
                {
                	AuthHelper.login(mainactivity, intent, this);
                	return;
                }
                else if (appName.equals("手机将军令") && flag == 2)
                {
                	AuthHelper.login(mainactivity, intent, this);
                	return;
                }
			}
			
			// Reached when the list is empty or no app name matches flag.
			UnityPlayer.UnitySendMessage("Main", "Message", "MkeyNotInstall");
		}

		@Override
		public void onError(int errorCode, String errorMsg)
		{
			// errorCode is dropped, so Unity gets only the message text.
			UnityPlayer.UnitySendMessage("Main", "Message", errorMsg);
		}

		@Override
		public void onCancel(){}

		@Override
		public void onSuccess()
		{
			// Success and errors share one channel, and success is marked only by the text "0".
			UnityPlayer.UnitySendMessage("Main", "Message", "0");
		}
		
	}
}
