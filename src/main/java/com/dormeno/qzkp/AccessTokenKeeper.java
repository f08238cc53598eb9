/*
 * Stores and reads two sets of login credentials in SharedPreferences: QQ Zone open id, access
 * token and expiry in one preferences file, and Sina Weibo uid, token and expiry in another, with
 * all names and keys taken from XiaoQiConstants. Each read opens the file and falls back to "" or
 * 0 for any key that was never written.
 */
package com.dormeno.qzkp;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessTokenKeeper {

    /**
     * Returns "" until WriteQQZoneAccessToken has stored an open id, so callers must treat an
     * empty result as not logged in.
     */
    public static String ReadQQZoneOpenId(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(XiaoQiConstants.QQZONE_PREFERENCES_NAME, Context.MODE_APPEND);
        return pref.getString(XiaoQiConstants.QQZONE_OPEN_ID, "");
    }

    public static String ReadQQZoneAccessToken(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(XiaoQiConstants.QQZONE_PREFERENCES_NAME, Context.MODE_APPEND);
        return pref.getString(XiaoQiConstants.QQZONE_ACCESS_TOKEN, "");
    }

    /**
     * Gives 0 when no expiry has been written.
     */
    public static long ReadQQZoneExpire(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(XiaoQiConstants.QQZONE_PREFERENCES_NAME, Context.MODE_APPEND);
        return pref.getLong(XiaoQiConstants.QQZONE_EXPIRE_TIME, 0);
    }

    /**
     * The QQ context is not null-checked, unlike the Sina methods below.
     */
    public static void WriteQQZoneAccessToken(Context context,String strOpenId,String strAccessToken,long nExpire)
    {
        SharedPreferences sharePre = context.getSharedPreferences(XiaoQiConstants.QQZONE_PREFERENCES_NAME,
                Context.MODE_APPEND);
        // All three values go through one editor, so the single commit below stores them together
        // and synchronously.
        SharedPreferences.Editor editor = sharePre.edit();
        editor.putString(XiaoQiConstants.QQZONE_OPEN_ID, strOpenId);
        editor.putString(XiaoQiConstants.QQZONE_ACCESS_TOKEN, strAccessToken);
        editor.putLong(XiaoQiConstants.QQZONE_EXPIRE_TIME, nExpire);
        editor.commit();
    }

        /**
         * Only a null context yields null.
         */
        public static Oauth2AccessToken ReadSinaWeiboAccessToken(Context context)
        {
                if (context == null)
                    return null;
                // With nothing stored, the token still comes back non-null, holding an empty uid
                // and token and an expiry of 0, so callers must inspect its fields rather than
                // test for null.
                Oauth2AccessToken token = new Oauth2AccessToken();
                SharedPreferences pref = context.getSharedPreferences(XiaoQiConstants.SINAWEIBO_PREFERENCES_NAME, Context.MODE_APPEND);
                token.setUid(pref.getString(XiaoQiConstants.SINAWEIBO_UID, ""));
                token.setToken(pref.getString(XiaoQiConstants.SINAWEIBO_ACCESS_TOKEN, ""));
                token.setExpiresTime(pref.getLong(XiaoQiConstants.SINAWEIBO_EXPIRE_TIME, 0));
                return token;
        }

        /**
         * A null context or token makes this a no-op.
         */
        public static void WriteSinaWeiboAccessToken(Context context,Oauth2AccessToken token)
        {
                if (context == null)
                    return;
                if (token == null)
                    return;
                // It writes the same three keys ReadSinaWeiboAccessToken reads, so the key names
                // in both methods must change together.
                SharedPreferences pref = context.getSharedPreferences(XiaoQiConstants.SINAWEIBO_PREFERENCES_NAME, Context.MODE_APPEND);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(XiaoQiConstants.SINAWEIBO_UID, token.getUid());
                editor.putString(XiaoQiConstants.SINAWEIBO_ACCESS_TOKEN, token.getToken());
                editor.putLong(XiaoQiConstants.SINAWEIBO_EXPIRE_TIME, token.getExpiresTime());
                editor.commit();
        }
}
