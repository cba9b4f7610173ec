/*
 * Keeps app data in Android SharedPreferences in two private files. One is a general cache file
 * that holds Base64-encoded serialized objects, plain strings and booleans under tags the caller
 * chooses. The other is a user-info file that holds one string per profile field. An object
 * written by saveObj under a tag comes back from readObj with the same tag, and HasThisDataOrNot
 * answers through readObj. CleanUserInfo empties the user-info file and also drops the cached
 * member object stored under "MEM_DATA" in the cache file, so one call clears both.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Login_info;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

public class Sp_Utils {
    /**
     * Every tag-based method here uses this one file, so tags from saveObj, saveString and
     * saveBoolean share one key space, and reusing a tag overwrites the earlier value.
     */
    private static String Sp_Name="Cache_File";
    /**
     * Profile fields live in their own file, so CleanUserInfo can wipe them all with clear()
     * without touching cached tags.
     */
    private static String Info_Name="Userinfo";
    /**
     * Serializes obj with Java serialization, Base64-encodes the bytes and stores the text under
     * tag. If obj is not Serializable, writeObject throws, the catch prints the error and nothing
     * is stored.
     */
    public static  <T>void saveObj(Context context,T _obj,String tag){
        SharedPreferences prefe = null;
        T obj = _obj;
        try {
            // Mode 0 is MODE_PRIVATE. A null context throws here and prefe stays null, so the
            // later prefe.edit() fails inside the second try and the call ends without saving and
            // without throwing.
            prefe= context.getSharedPreferences(Sp_Name, 0);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            String list_base64 = new String(Base64.encodeBase64(baos.toByteArray()));
            Editor editor = prefe.edit();
            editor.putString(tag, list_base64);
            editor.commit();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
    /**
     * Reverses saveObj by reading the Base64 text, decoding it and deserializing it; the caller
     * casts the result back to the type that was saved.
     */
    public static Object readObj(Context context,String tag ){
        SharedPreferences preferences = context.getSharedPreferences(Sp_Name, 0);
        // A missing tag yields the "" default, which the next check turns into null, so no empty
        // stream reaches ObjectInputStream.
        String replysBase64 = preferences.getString(tag, "");
        Object obj = null;
        if (TextUtils.isEmpty(replysBase64)) {
            return null;
        }
        byte[] base64 = Base64.decodeBase64(replysBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            try {
                obj = ois.readObject();
            } catch (ClassNotFoundException e) {

                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Also stays null when the stored class can't be found or the bytes are not a valid
        // serialized stream, so null covers both "never saved" and "unreadable".
        return obj;
    }


    public void saveString(Context context,String string,String tag) {
        SharedPreferences prefe =context.getSharedPreferences(Sp_Name, 0);
        Editor editor = prefe.edit();
        editor.putString(tag, string);
        editor.commit();
    }
    public String loadString(Context context,String tag){
        SharedPreferences prefe =context.getSharedPreferences(Sp_Name, 0);
        // A missing tag returns the app's notfind string resource rather than null, so callers
        // must compare against that text to detect absence.
        return prefe.getString(tag, context.getString(R.string.notfind));
    }
    //  判断 sp查询是否有数据
    public boolean HasThisSp(Context context){
        SharedPreferences prefe =context.getSharedPreferences(Sp_Name, 0);
        // True once any key of any type exists in the cache file, including strings and booleans,
        // not only objects from saveObj.
        if(prefe.getAll().size()!=0){
            return true;
        }
        return  false;
    }

    /**
     * 移除本地保存的指定数据
     *
     * */
    public void RemoveTheTag(Context context, String tag){
        SharedPreferences preferences = context.getSharedPreferences(Sp_Name, 0);
        preferences.edit().remove(tag).commit();
    }

    // 判断 sp是否有指定的数据
    public Boolean HasThisDataOrNot(Context context,String tag){
        SharedPreferences preferences = context.getSharedPreferences(tag, 0);
        // Goes through readObj, so this is false for a missing tag and also for a value that can't
        // be decoded or deserialized.
        if(readObj(context,tag)==null){
            return false;
        }
        return true;
    }


    public void saveBoolean(Context context,String tag,boolean istag) {
        SharedPreferences preferences = context.getSharedPreferences(Sp_Name, 0);
        preferences.edit().putBoolean(tag, istag).commit();
    }
    public boolean LoadBoolean(Context context,String tag) {
        SharedPreferences preferences = context.getSharedPreferences(Sp_Name, 0);
        return preferences.getBoolean(tag, false);
    }
	//保存 用户的个人信息
    public void SaveUserInfo(Context context, Login_info mLogin_info) {
        // Each field becomes its own string key, so GetUserInfoFromSp can later fetch one field by
        // key without loading the whole object.
        SharedPreferences mSharedPreferences = context.getSharedPreferences(Info_Name, 0);
        Editor ed = mSharedPreferences.edit();
        // Every getter below goes through getMemberInfo(), so a null mLogin_info or member info
        // throws before anything is committed.
        ed.putString("memberId", mLogin_info.getMemberInfo().getMemberId());
        ed.putString("headPhoto", mLogin_info.getMemberInfo().getHeadPhoto());
        ed.putString("name", mLogin_info.getMemberInfo().getName());
        ed.putString("nickName", mLogin_info.getMemberInfo().getNickName());
        ed.putString("type", mLogin_info.getMemberInfo().getMemberType());
        ed.putString("aear", mLogin_info.getMemberInfo().getAear());
        ed.putString("organization", mLogin_info.getMemberInfo().getOrganization());
        ed.putString("intro", mLogin_info.getMemberInfo().getIntro());
        ed.putString("mobile", mLogin_info.getMemberInfo().getMobile());
        ed.putString("emailContact", mLogin_info.getMemberInfo().getEmailContact());
        ed.putString("wechatContact", mLogin_info.getMemberInfo().getWechatContact());
        ed.putString("weiboContact", mLogin_info.getMemberInfo().getWeiboContact());
        ed.putString("qqContact", mLogin_info.getMemberInfo().getQqContact());//qq联系方式
        ed.putString("sex", mLogin_info.getMemberInfo().getSex());
        ed.putString("constellation", mLogin_info.getMemberInfo().getConstellation());
        ed.putString("hometown", mLogin_info.getMemberInfo().getAear());
        ed.putString("job", mLogin_info.getMemberInfo().getJob());
        ed.putString("price", mLogin_info.getMemberInfo().getCoins());
        ed.putString("stature", mLogin_info.getMemberInfo().getVipStartTime());
        ed.putString("birthDate", mLogin_info.getMemberInfo().getBirthDate());// 出生日期
        ed.putString("hobby", mLogin_info.getMemberInfo().getHobby());
        ed.putString("signature", mLogin_info.getMemberInfo().getSignature());
        ed.putString("topic", mLogin_info.getMemberInfo().getHeadPhoto());
        ed.putString("registerTime", mLogin_info.getMemberInfo().getRegisterTime());//注册时间
        ed.putString("vip", mLogin_info.getMemberInfo().getVipStatus());// vip状态
        ed.putString("vipStartTime", mLogin_info.getMemberInfo().getVipStartTime());//会员开通时间
        ed.putString("vipEndTime", mLogin_info.getMemberInfo().getVipEndTime());//会员过期时间
        ed.putString("coins", mLogin_info.getMemberInfo().getCoins());//词币余额
        ed.putString("albumPhoto1", mLogin_info.getMemberInfo().getAlbumPhoto1());//相册图片1
        ed.putString("albumPhoto2", mLogin_info.getMemberInfo().getAlbumPhoto2());//相册图片2
        ed.putString("albumPhoto3", mLogin_info.getMemberInfo().getAlbumPhoto3());//相册图片3
        ed.putString("albumPhoto4", mLogin_info.getMemberInfo().getAlbumPhoto4());//相册图片4
        ed.putString("albumPhoto5", mLogin_info.getMemberInfo().getAlbumPhoto5());//相册图片5
        ed.putString("albumPhoto6", mLogin_info.getMemberInfo().getAlbumPhoto6());//相册图片6
        ed.putString("albumPhoto7", mLogin_info.getMemberInfo().getAlbumPhoto7());//相册图片7
        ed.putString("albumPhoto8", mLogin_info.getMemberInfo().getAlbumPhoto8());//相册图片8
        ed.putString("accessToken", mLogin_info.getMemberInfo().getAccessToken());//用户身份验证编码
        ed.putString("hxPwd", mLogin_info.getMemberInfo().getHxPwd());//环信的用户密码
        ed.putString("loginName", mLogin_info.getMemberInfo().getLoginName());//登陆名
        ed.commit();
    }
    //读取保存的用户信息 没有时返回 "NULL"
    public String GetUserInfoFromSp(Context context,String tag)
    {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(Info_Name, 0);
        // XGUtil reads memberId and accessToken through this method, so before SaveUserInfo has
        // run it sends the literal "NULL".
        return mSharedPreferences.getString(tag, "NULL");
    }
    //清除保存的用户信息
    public void CleanUserInfo(Context context)
    {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(Info_Name, 0);
        mSharedPreferences.edit().clear().commit();
        // "MEM_DATA" is a tag in the cache file, not in the user-info file, so the clear() above
        // does not reach it and it needs its own removal.
        RemoveTheTag(context, "MEM_DATA");//登录判断读的会员资料缓存也要清除
    }

}
