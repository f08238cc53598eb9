package com.dormeno.qzkp;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps QQ Zone and Sina Weibo login data in two SharedPreferences files, "qqzone_info" and
 * "sinaweibo_info". Readers and writers must use the same file and key names.
 */
public class AccessTokenKeeper {

    public static String ReadQQZoneOpenId(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("qqzone_info", Context.MODE_APPEND);
        // Returns "" when nothing was stored yet.
        return pref.getString("qqzone_open_id", "");
    }

    public static String ReadQQZoneAccessToken(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("qqzone_info", Context.MODE_APPEND);
        return pref.getString("qqzone_access_token", "");
    }

    public static long ReadQQZoneExpire(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("qqzone_info", Context.MODE_APPEND);
        // Returns 0 when no expiry has been written.
        return pref.getLong("qqzone_expire_time", 0);
    }

    public static void WriteQQZoneAccessToken(Context context,String strOpenId,String strAccessToken,long nExpire)
    {
        SharedPreferences sharePre = context.getSharedPreferences("qqzone_info",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sharePre.edit();
        editor.putString("qqzone_open_id", strOpenId);
        editor.putString("qqzone_access_token", strAccessToken);
        editor.putLong("qqzone_expire_time", nExpire);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

        public static Oauth2AccessToken ReadSinaWeiboAccessToken(Context context)
        {
                if (context == null)
                    return null;
                // A token is returned even when nothing was stored: empty uid and token, expiry 0.
                // The result is null only when context is null.
                Oauth2AccessToken token = new Oauth2AccessToken();
                SharedPreferences pref = context.getSharedPreferences("sinaweibo_info", Context.MODE_APPEND);
                token.setUid(pref.getString("sinaweibo_uid", ""));
                token.setToken(pref.getString("sinaweibo_access_token", ""));
                token.setExpiresTime(pref.getLong("sinaweibo_expire_time", 0));
                return token;
        }

        public static void WriteSinaWeiboAccessToken(Context context,Oauth2AccessToken token)
        {
                if (context == null)
                    return;
                // A null context or token writes nothing, so the previously stored values stay.
                if (token == null)
                    return;
                SharedPreferences pref = context.getSharedPreferences("sinaweibo_info", Context.MODE_APPEND);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("sinaweibo_uid", token.getUid());
                editor.putString("sinaweibo_access_token", token.getToken());
                editor.putLong("sinaweibo_expire_time", token.getExpiresTime());
                editor.commit();
        }
}
