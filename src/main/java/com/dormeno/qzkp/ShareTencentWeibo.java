/*
 * Posts the share description and an optional picture to Tencent Weibo through WeiboAPI.addPic,
 * authorising first when no access token is stored. ShareToTencentWeibo copies the share fields
 * into members and then takes one of two paths. With no token, it registers an auth listener whose
 * success handler saves the token and posts. With a stored token, it builds the WeiboAPI if needed
 * and posts at once. SendMessageToWeibo reads those members, so they must be set before either
 * path runs. mCallBack reports the outcome by toast, and a success also goes to Unity.
 */
package com.dormeno.qzkp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public class ShareTencentWeibo {

	private boolean		m_bAuthed = false;
	/**
	 * Built lazily from an access token and kept across shares; mCallBack resets it to null when
	 * the token has expired.
	 */
	private WeiboAPI m_weiboApi;
	
	/**
	 * The share fields are stored here because the post may run only later, inside the
	 * asynchronous auth callback.
	 */
	private String m_strTitle = "";
	private String m_strDesc = "";
	private String m_strTargetUrl = "";
	private String m_strImagePath = "";
	
	private Activity m_activity;
	private Context m_context;

	public ShareTencentWeibo(Activity activity)
	{
		m_activity = activity;
		m_context = activity;
	}

	public  void ShareToTencentWeibo(String strTitle,String strDesc,String strTargetURL,String strImagePath)
	{
		m_strTitle = strTitle;
		m_strDesc = strDesc;
		m_strTargetUrl = strTargetURL;
		m_strImagePath = strImagePath;
		// When external storage is mounted, the caller's image path is replaced by the fixed
		// xiaoqishare.png in its root; otherwise strImagePath is kept.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) //外部存储可用 
		{   
        	File sdCardDir = Environment.getExternalStorageDirectory();    //得到根目录 
        	m_strImagePath = sdCardDir+"/xiaoqishare.png";
    	}  
		String strAccessToken = Util.getSharePersistent(m_context, "ACCESS_TOKEN");
		// An empty or missing stored token starts authorisation; the post then happens only in
		// onAuthPassed.
		if (strAccessToken == null || "".equals(strAccessToken))
		{
			AuthHelper.register(m_context, XiaoQiConstants.TENCENT_APP_ID, "YOUR_TENCENT_WEIBO_APP_SECRET", new OnAuthListener(){
				@Override
				public void onAuthFail(int result, String err) {
					// This and the other failure callbacks unregister the helper and only log, so
					// Unity receives no OnShareFailed from them.
					AuthHelper.unregister(m_context);
					System.out.println(">>>>>tencent weibo auth fail");
				}

				@Override
				public void onAuthPassed(String name, WeiboToken token) {
					// The token is saved under the same "ACCESS_TOKEN" key this class reads, so
					// the next share skips auth.
					Util.saveSharePersistent(m_context, "ACCESS_TOKEN", token.accessToken);
		            Util.saveSharePersistent(m_context, "EXPIRES_IN", String.valueOf(token.expiresIn));
		            Util.saveSharePersistent(m_context, "OPEN_ID", token.openID);
		            Util.saveSharePersistent(m_context, "REFRESH_TOKEN", "");
		            Util.saveSharePersistent(m_context, "CLIENT_ID", String.valueOf(XiaoQiConstants.TENCENT_APP_ID));
		            // The time is stored in seconds; for example, 12345 ms becomes 12.
		            Util.saveSharePersistent(m_context, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis()/1000l));
		            // The WeiboAPI is built once and reused until its token expires.
		            if (m_weiboApi == null)
		            {
		            	AccountModel account = new AccountModel(token.accessToken);
		            	m_weiboApi = new WeiboAPI(account);
		            }
		            SendMessageToWeibo();
				}

				@Override
				public void onWeiBoNotInstalled() {
					AuthHelper.unregister(m_context);
					System.out.println(">>>>>tencent weibo not installed");
				}

				@Override
				public void onWeiboVersionMisMatch() {
					AuthHelper.unregister(m_context);
					System.out.println(">>>>>tencent weibo version Mismatch");
				}
			});
			AuthHelper.auth(m_context, "");
		}
		else
		{
			// A WeiboAPI that already exists is reused even if the stored token has changed since
			// it was built.
			if (m_weiboApi == null) {
				AccountModel account = new AccountModel(strAccessToken);
				m_weiboApi = new WeiboAPI(account);
			}
			SendMessageToWeibo();
		}
	}


	private HttpCallback mCallBack = new HttpCallback() {

		@Override	
		public void onResult(Object object) {
			// Only a successful post sends OnShareSuccess. An expired token or a failure just
			// shows a toast, and Unity gets no reply. An expired token is dropped with its
			// WeiboAPI, so the next share authorises again.
			ModelResult result = (ModelResult) object;
			if (result.isExpires()) {
				Util.saveSharePersistent(m_context, "ACCESS_TOKEN", "");
				m_weiboApi = null;
				Toast.makeText(m_context, result.getError_message(),
						Toast.LENGTH_SHORT).show();
			} else {
				if (result.isSuccess()) {
					Toast.makeText(m_context, "转播成功", Toast.LENGTH_SHORT)
							.show();
					UnityPlayer.UnitySendMessage("ShareGame","OnShareSuccess", "ok");		
				} else {
					Toast.makeText(m_context, result.getError_message(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * bmp stays null when the file is missing or decoding fails, and the post is still sent
	 * without a picture. Both callers set m_weiboApi just before calling here.
	 */
	private void SendMessageToWeibo()
	{
		Bitmap bmp = null;
		double latitude = 0;
		double longitude = 0;
		try
		{
			//先检查文件是否存在xiaoqishare.png
			if ((new File(m_strImagePath)).exists())
			{
				bmp = BitmapFactory.decodeFile(m_strImagePath);
			}
		}
		catch (Exception e)
		{
			System.out.println("exception:msg:"+e.getMessage());
		}
		// Longitude comes before latitude in this call; both are 0.
		m_weiboApi.addPic(m_context, m_strDesc, "json", longitude, latitude,
				bmp, 0, 0, mCallBack, null, 4);

	}
	
	/**
	 * Releases the AuthHelper registration made when authorisation began.
	 */
	public void UnRegister()
	{
		AuthHelper.unregister(m_context);
	}
}
