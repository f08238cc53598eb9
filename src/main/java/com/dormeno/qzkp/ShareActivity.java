/*
 * A Unity player activity that exposes share, login and statistics calls to the game. onCreate
 * builds one client per share platform. Each public Share method records a platform code in
 * nSharePlatform and hands the content to one SDK. Results come back asynchronously through SDK
 * listeners, onActivityResult, onNewIntent or onResponse, and are reported to the Unity object
 * "ShareGame" as OnShareSuccess or OnShareFailed. DoLogin reports to "UILoginScript", and the Do
 * statistics methods log their arguments and pass them to QHStatDo unchanged.
 */
package com.dormeno.qzkp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.stat.QHStatDo;
import com.renn.sharecomponent.MessageTarget;
import com.renn.sharecomponent.RennShareComponent;
import com.renn.sharecomponent.ShareMessageError;
import com.renn.sharecomponent.message.RennImageMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import im.yixin.sdk.api.IYXAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends UnityPlayerActivity implements IWeiboHandler.Response{
	//微信
	private IWXAPI wxApi;
	/**
	 * The same id is given to both createWXAPI and registerApp in onCreate.
	 */
	private static final String FRIENDS_CIRCLE_APP_ID = "YOUR_WECHAT_APP_ID";
	//腾讯 
	private Tencent tencentApi;
	private static final String QQ_ZONE_APP_ID = "YOUR_QQ_APP_ID";
	//人人网
	private RennShareComponent rennShareApi;
	/**
	 * These three values go to rennShareApi.init in the order app id, API key, secret.
	 */
	private static final String REN_REN_API_KEY = "YOUR_RENREN_API_KEY";
	private static final String REN_REN_APP_ID = "YOUR_RENREN_APP_ID";	
	private static final String REN_REN_APP_SECRET = "YOUR_RENREN_APP_SECRET";
	//新浪微博
	private SinaWeiboShare								m_sinaShare;
	//易信
	public static  ShareYiXin m_shareYiXin = null;
	private IYXAPI m_yixinApi;
	//腾讯微博
	public ShareTencentWeibo m_shareTencentWeibo = null;
	
	/**
	 * Set by IsAviliable to 1 when the named package is installed, otherwise 0.
	 */
	private int nAppAviliable = 0;
	/**
	 * Platform of the latest share call: 0 Renren, 1 Sina Weibo, 2 WeChat moments, 3 Tencent
	 * Weibo, 4 QQ Zone, 5 YiXin. Only the value 1 is acted on, in onNewIntent.
	 */
	private int nSharePlatform = 0;
	private Intent m_appIntent = null;
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // One try covers every client setup, so an exception stops setup at that point and leaves
        // the later clients null; onActivityResult and onDestroy test for null for this reason.
        try
        {
            // Paired with Matrix.destroy in onDestroy.
            Matrix.init(this);
            //初始化微信
            wxApi = WXAPIFactory.createWXAPI(this, FRIENDS_CIRCLE_APP_ID, true);
            // bResult is only logged; setup continues even when registration fails.
            boolean bResult = wxApi.registerApp(FRIENDS_CIRCLE_APP_ID);
            System.out.println(">>>>>>>>>>>>>>>>>>>>wx register result="+bResult+"  wxapi="+wxApi);
            //初始化人人网
    		rennShareApi = RennShareComponent.getInstance(this);
    		rennShareApi.init(REN_REN_APP_ID, REN_REN_API_KEY, REN_REN_APP_SECRET);
    		// Renren results reach Unity here: success passes the message key set in
    		// ShareToRenRen, failure passes the error code, and a cancel is reported as
    		// OnShareFailed with the message key.
    		rennShareApi.setSendMessageListener(new RennShareComponent.SendMessageListener(){
    				@Override
    				public void onSendMessageSuccess(String strMessageKey, Bundle bundle) {
    					System.out.println("share success");
    					UnityPlayer.UnitySendMessage("ShareGame","OnShareSuccess", strMessageKey);	
    				}
    				
    				@Override
    				public void onSendMessageFailed(String strMessageKey, ShareMessageError e) {
    					System.out.println("share failed");
    					UnityPlayer.UnitySendMessage("ShareGame","OnShareFailed", String.valueOf(e.getCode()));	
    				}
    				
    				@Override
    				public void onSendMessageCanceled(String strMessageKey) {
    					System.out.println("share cancel");
    					UnityPlayer.UnitySendMessage("ShareGame","OnShareFailed", strMessageKey);	
    				}
    		});
    		//初始化腾讯
    		tencentApi = Tencent.createInstance(QQ_ZONE_APP_ID, this);
    		//新浪微博
    		m_sinaShare = new SinaWeiboShare(this);
    		//易信
    		m_shareYiXin = new ShareYiXin(this);
    		//腾讯微博
    		m_shareTencentWeibo = new ShareTencentWeibo(this);
        }
        catch (Exception e)
        {
            System.out.println("exception on create:msg="+e.getMessage());
        }
    }

	@Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        // Every result is forwarded to both the Tencent and Sina handlers; nothing here filters by
        // requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentApi != null)
            tencentApi.onActivityResult(requestCode, resultCode, data);
        if (m_sinaShare != null)
            m_sinaShare.AuthCallback(requestCode, resultCode, data);
    }
	
    @Override
    protected void onDestroy()
    {
            super.onDestroy();
            // The YiXin helper is unregistered before Matrix is torn down.
            if (m_shareYiXin != null)
                m_shareYiXin.UnRegister();
            Matrix.destroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
            System.out.println(">>>>>>>>>>>>>>>>>>onNewIntent:intent="+intent.toString()+" nSharePlatform="+nSharePlatform+" m_sinaShare="+m_sinaShare.toString()+" wxapi="+wxApi.toString());
            super.onNewIntent(intent);
            // Only a Sina Weibo share (code 1) has its reply routed from a new intent; for other
            // codes the intent is ignored here.
            if (nSharePlatform == 1)//新浪微博
            {
                if (m_sinaShare != null)
                    m_sinaShare.HandleWeiboResponse(intent);
            }
    }
	
	 //微信朋友圈图片分享
	 public  void ShareToFriendsCircle(String strTitle,String strDesc,String strTargetUrl,String strPath)
	{
             // Only strPath, title and description reach WeChat; the image is referenced by its
             // file path, not loaded here.
             nSharePlatform = 2;
             System.out.println(">>>>>>>>>>>>>>>>>>>>imgpath="+strPath+" title="+strTitle+" desc="+strDesc);
             WXImageObject imgObj = new WXImageObject();
             imgObj.imagePath = strPath;

             WXMediaMessage msg = new WXMediaMessage();
             msg.description = strDesc;
             msg.title = strTitle;

             //将图片和msg绑定
             msg.mediaObject = imgObj;

             //构造一个req
             SendMessageToWX.Req req = new SendMessageToWX.Req();
     		
             req.message = msg;
             req.scene = 1;//分享到朋友圈
             // The transaction tag is built from "image"; the webpage variant uses "webpage".
             req.transaction = XiaoQiUtil.BuildTransaction("image");	
             wxApi.sendReq(req);
	}

	 /**
	  * Shares a link to strTargetUrl with the app icon as thumbnail; strPath is only logged.
	  */
	 public  void ShareToFriendCircleWebPage(String strTitle,String strDesc,String strTargetUrl,String strPath)
	 {
             nSharePlatform = 2;
             System.out.println(">>>>>>>>>>>>>>>>>>>>imgpath="+strPath+" title="+strTitle+" desc="+strDesc);

             //初始化一个WXWebpageObject对象
             WXWebpageObject webObj = new WXWebpageObject();
             webObj.webpageUrl = strTargetUrl;

             WXMediaMessage msg = new WXMediaMessage();
             msg.description = strDesc;
             msg.title = strTitle;
             //缩略图赋值
             Resources res = this.getResources();
             // The icon is looked up by name in a hard-coded package, so renaming the drawable or
             // the application package breaks the lookup (getIdentifier returns 0).
             int resID = res.getIdentifier("app_icon", "drawable", "com.dormeno.qzkp");
             Bitmap thumb = BitmapFactory.decodeResource(res, resID);
             msg.thumbData = XiaoQiUtil.bmpToByteArray(thumb, true);
             //将网页对象和msg绑定
             msg.mediaObject = webObj;

             //构造一个req
             SendMessageToWX.Req req = new SendMessageToWX.Req();
             req.message = msg;
             req.scene = 1;//分享到朋友圈
             req.transaction = XiaoQiUtil.BuildTransaction("webpage");
             wxApi.sendReq(req);
	 }

         //QQ空间分享
	private void SendMessageToQQZone(String strTitle,String strDesc,String strTargetURL,String strImagPath)
        {
                // strImagPath is only logged; the image is always xiaoqishare.png in the external
                // storage root.
                System.out.println(">>>>>>>>>>>>>qqzone:imgpath="+strImagPath+" title="+strTitle+" desc="+strDesc);
                Bundle param = new Bundle();
                param.putInt("req_type", 1);
                param.putString("title", strTitle);
                param.putString("summary", strDesc);
                param.putString("targetUrl", strTargetURL);
                // When external storage is not mounted, neither image key is set and the share
                // goes out with text and link only.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) //外部存储可用 
                {   
                	File sdCardDir = Environment.getExternalStorageDirectory();    //得到根目录 
                	ArrayList<String> imageUrls = new ArrayList<String>();
                	imageUrls.add(sdCardDir.getPath()+"/xiaoqishare.png"); 
                	param.putStringArrayList("imageUrl", imageUrls);
                	System.out.println(">>>>>>sdcard image path="+sdCardDir.getPath()+"/xiaoqishare.png");
                	param.putString("imageLocalUrl", sdCardDir.getPath()+"/xiaoqishare.png");
                }  
                // Callbacks map to Unity as follows: cancel sends OnShareFailed "cancel", complete
                // sends OnShareSuccess "ok", and error sends OnShareFailed with the numeric error
                // code.
                tencentApi.shareToQzone(this, param, new IUiListener(){
                          public void onCancel() 
                          {
                             System.out.println(">>>>>>>>>>>>TencentQQ cancel:");
                             UnityPlayer.UnitySendMessage("ShareGame","OnShareFailed", "cancel");	
                          }
                          public void onComplete(Object response)
                          {
                             System.out.println(">>>>>>>>>>>>TencentQQ complete:");
                             UnityPlayer.UnitySendMessage("ShareGame","OnShareSuccess", "ok");	
                          }
                          public void onError(UiError e)
                          {
                             System.out.println(">>>>>>>>>>>>TencentQQ error:code:"+e.errorCode);
                             System.out.println("err msg:"+e.errorMessage+ " detail:"+e.errorDetail);
                             UnityPlayer.UnitySendMessage("ShareGame","OnShareFailed", String.valueOf(e.errorCode));	
                          }
                });
                

        }
	
	 /**
	  * Records code 4, then shares; the outcome arrives through the listener in
	  * SendMessageToQQZone.
	  */
	 public void ShareToQQZone(String strTitle,String strDesc,String strTargetURL,String strImagPath)
	{
             nSharePlatform = 4;
             SendMessageToQQZone(strTitle,strDesc,strTargetURL,strImagPath);
	}

         //腾讯微博分享
	 public  void ShareToTencentWeibo(String strTitle,String strDesc,String strTargetURL,String strImagePath)
	{
             // The outcome is reported to Unity from inside ShareTencentWeibo, not here.
             nSharePlatform = 3;
             m_shareTencentWeibo.ShareToTencentWeibo(strTitle, strDesc, strTargetURL, strImagePath);
	}
	
	//sina微博分享
	 public  void ShareToSinaWeibo(String strTitle,String strDesc,String strTargetURL,String strImagePath)
	{
             // Code 1 is what makes onNewIntent pass the reply to m_sinaShare.HandleWeiboResponse.
             nSharePlatform = 1;
             System.out.println(">>>>>>>>>>>>>>sina:imgpath="+strImagePath+" title="+strTitle+" desc="+strDesc);
             m_sinaShare.ShareToWeibo(strTitle,strDesc,strTargetURL,strImagePath);
	}
	
	//人人网分享
         public void ShareToRenRen(String strTitle,String strDesc,String strTargetURL,String strImagePath)
         {
             // Renren gets strDesc with strTargetURL appended as its title; for example, "abc" and
             // "xyz" give "abcxyz". strTitle is only logged.
             nSharePlatform  = 0;
             RennImageMessage message = new RennImageMessage();
             Resources res = this.getResources();
             int resID = res.getIdentifier("app_icon", "drawable", "com.dormeno.qzkp");
             // logo is the drawable's own bitmap and is never recycled here. Only the separately
             // decoded thumb is recycled, after sendMessage.
             Bitmap logo = ((BitmapDrawable)res.getDrawable(resID)).getBitmap();//应用logo图片
             Bitmap thumb = BitmapFactory.decodeResource(res, resID);
             System.out.println("resID="+resID+" test_thumb=2130837592");
             if (thumb == null)
                     System.out.println("thumb=null!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
             // This key is what the send listener from onCreate receives as strMessageKey.
             message.setMessageKey(XiaoQiUtil.BuildTransaction("renrenshare"));
             message.setThumbData(logo);//应用logo图片
             message.setImageLocalPath(strImagePath);
             message.setTitle(strDesc+strTargetURL);
             System.out.println("title="+strTitle+" imagepath="+strImagePath);
             rennShareApi.sendMessage(message, MessageTarget.TO_RENREN);//发送到人人网
             if (thumb != null)
                     thumb.recycle();

         }
	

         //易信分享
	 public  void ShareToYiXin(String strTitle,String strDesc,String strTargetURL,String strImagePath)
	{
             // Both YiXin entry points record code 5 and differ only in the ShareType passed.
             nSharePlatform = 5;
             m_shareYiXin.ShareToYiXin(strTitle, strDesc, strTargetURL, strImagePath,ShareYiXin.ShareType.E_IMAGE);
	}

         //易信网页分享
	 public  void ShareToYiXinWebPage(String strTitle,String strDesc,String strTargetURL,String strImagePath)
	{
             nSharePlatform = 5;
             m_shareYiXin.ShareToYiXin(strTitle, strDesc, strTargetURL, strImagePath,ShareYiXin.ShareType.E_WEBPAGE);
	}


     /**
      * The flag is reset first, so a null or empty name, a null package list or no match all leave
      * 0. The loop stops at the first package whose name matches exactly.
      */
     public void IsAviliable(String strPackageName)
     {
             nAppAviliable  =  0;
             if (strPackageName == null || "".equals(strPackageName)) {
                 return;
             }
             PackageManager packageManager = getPackageManager();

             List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
             if(pinfo != null){
                     for(int i = 0; i < pinfo.size(); i++)
                     {
                         if (strPackageName.equals(pinfo.get(i).packageName))
                         {
                             nAppAviliable = 1;
                             break;
                         }
                     }
             }

     }

     /**
      * Sina Weibo reply handler for this IWeiboHandler.Response. Any errCode other than 0, 1 or 2
      * sends nothing to Unity, and case 2 always sends the text "2".
      */
     @Override
     public void onResponse(BaseResponse baseResp) {
             switch (baseResp.errCode) {
             case 0://成功
                     System.out.println(">>>sina ok");
                     UnityPlayer.UnitySendMessage("ShareGame","OnShareSuccess", "ok");		
                     break;
             case 1://取消
                     System.out.println(">>>sina cancel");
                     UnityPlayer.UnitySendMessage("ShareGame","OnShareFailed", "cancel");		
                     break;
             case 2://失败
                     System.out.println(">>>sina fail:code:"+baseResp.errCode);
                     System.out.println("msg:"+baseResp.errMsg);
                     UnityPlayer.UnitySendMessage("ShareGame","OnShareFailed", String.valueOf(baseResp.errCode));		
                     break;
             }
     }
     
     //360登录
     public void DoLogin()
     {
    	 // The login request is passed to ContainerActivity through the bundle extras, and
    	 // Matrix.execute delivers the outcome to the callback below.
    	 Bundle bundle = new Bundle();
    	 bundle.putBoolean("screen_orientation", false);
    	 bundle.putInt("function_code", 257);//登录
    	 Intent i = new Intent(ShareActivity.this, ContainerActivity.class);
    	 i.putExtras(bundle);
    	 Matrix.execute(ShareActivity.this, i, new IDispatcherCallback(){
    		 @Override
			 public void onFinished(String data) 
	         {
	           try 
	           {
	             // An errno of 0 sends LoginReturn "0"; any other value sends "1". A JSON parse
	             // error is only logged, so Unity receives no LoginReturn at all.
	             JSONObject jsonRes = new JSONObject(data);
	             int errCode = jsonRes.getInt("errno");
	             if(errCode == 0)
	             {
	            	 UnityPlayer.UnitySendMessage("UILoginScript","LoginReturn", "0");
	            	 Toast.makeText(ShareActivity.this, "登录成功", Toast.LENGTH_SHORT).show();	
	             }
	             else
	             {
	            	 UnityPlayer.UnitySendMessage("UILoginScript","LoginReturn", "1");
	            	 Toast.makeText(ShareActivity.this, "登录失败", Toast.LENGTH_SHORT).show();	
	             }
	           } 
	           catch (JSONException e) 
	           {
	        	   System.out.println(">>>360login exception:"+e);
	           }
	         }
    	 });
     }
     
     //360统计
     public void DoBuy(String name,String type,int number,String coinType,int coin)
     {
    	 // Each statistics method below logs its arguments and forwards them to QHStatDo
    	 // unchanged.
    	 System.out.println(">>>>>>>>>>>>>>>>360DoBuy:"+name+","+type+","+number+","+coinType+","+coin);
    	 QHStatDo.buy(name, type, number, coinType, coin);
     }
     
     public void DoUse(String name,String type,int number,String coinType,int coin)
     {
    	 System.out.println(">>>>>>>>>>>>>>>>360DoUse:"+name+","+type+","+number+","+coinType+","+coin);
    	 QHStatDo.use(name, type, number, coinType, coin);
     }
     
     public void DoStartLevel(String levelName)
     {
    	 System.out.println(">>>>>>>>>>>>>>>>360DoStartLevel:"+levelName);
    	 QHStatDo.startLevel(levelName);
     }
     
     public void DoFinishLevel(String levelName)
     {
    	 System.out.println(">>>>>>>>>>>>>>>>360DoFinishLevel:"+levelName);
    	 QHStatDo.finishLevel(levelName);
     }
     
     public void DoFinishTask(String taskId)
     {
    	 System.out.println(">>>>>>>>>>>>>>>>360DoFinishTask:"+taskId);
    	 QHStatDo.finishTask(taskId);
     }
     
     public void DoRoleName(String roleName)
     {
    	 System.out.println(">>>>>>>>>>>>>>>>360DoRoleName:"+roleName);
    	 QHStatDo.role(roleName);
     }
     
     public void DoEvent(String eventId,String key,String value)
     {
    	 System.out.println(">>>>>>>>>>>>>>>>360DoEvent:"+eventId+","+key+","+value);
    	 // The map holds exactly one pair; for example, key "level" and value "3" give {level=3}.
    	 Map<String,String> map = new HashMap<String,String>();
    	 map.put(key, value);
    	 QHStatDo.event(eventId, map);
     }
}
