package com.obdavex.youyaohui.utils;

import com.obdavex.youyaohui.bean.UserBean;

/**
 * The logged-in user, null when nobody is logged in.
 */
public class UserManager {

    private static UserBean user;

    public static boolean isLoggedIn() {
        return user != null;
    }

    public static UserBean getUser() {
        return user;
    }

    public static void setUser(UserBean user) {
        UserManager.user = user;
    }
}
