/*
 * Singleton that stores the logged-in user in SPUtils preferences: UserInfo is saved as Gson JSON
 * under USER_INFO and parsed back on each read. clearUserInfo removes that entry together with the
 * token and identity keys.
 */
package com.android.cattlefarm.utils;

import com.android.cattlefarm.model.UserInfo;
import com.google.gson.Gson;

/**
 *  描述 : 保存用户信息到缓存
 */
public class UserManager {

    private UserManager() {
    }

    public static UserManager getInstance() {
        return UserManagerHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, and the JVM creates the instance
     * exactly once, without locking.
     */
    private static class UserManagerHolder {
        private static UserManager instance = new UserManager();
    }

    //保存缓存
    public void saveUser(UserInfo bean) {
        if (bean != null) {
            SPUtils.put("USER_INFO", new Gson().toJson(bean));
        }
    }

    /**
     * The string is stored as given, so it must be UserInfo JSON for getUser to parse it.
     */
    public void saveUserForJson(String str) {
        SPUtils.put("USER_INFO", str);
    }

    public UserInfo getUser() {
        // With nothing saved, Gson returns null for "".
        return new Gson().fromJson((String) SPUtils.get(SPUtils.FILE_NAME, "USER_INFO", ""), UserInfo.class);
    }

    public String getUserName() {
        return (String) SPUtils.get("USER_NAME", "");
    }

    public String getUserPhone() {
        return (String) SPUtils.get("USER_PHONE", "");
    }

    //清除缓存
    public void clearUserInfo() {
        SPUtils.remove("USER_INFO");
        SPUtils.remove("token");
        SPUtils.remove("USER_IDENTITY");
    }

    //判断用户信息是否存在
    public boolean hasUserInfo() {
        UserInfo userInfo = getUser();
        // A stored user counts only when its id is above 0, so a saved object with id 0 reads as
        // logged out.
        if (userInfo != null) {
            return userInfo.getId() > 0;
        }
        return false;
    }
}
