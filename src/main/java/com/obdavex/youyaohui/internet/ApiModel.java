package com.obdavex.youyaohui.internet;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request params of the endpoints.
 */
public class ApiModel {

    //药头条
    public static Map<String, String> heardList(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", "10");
        return map;
    }

    //扫码登录
    public static Map<String, String> scanLoginQrCode(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("qrCode", content);
        return map;
    }

    //常购清单，type 1：全部时间 2：自定义时间
    public static Map<String, String> historyBuy(String type, String startTime, String endTime, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("page", "" + page);
        map.put("rows", "10");
        return map;
    }

    //加入购物车或修改数量
    public static Map<String, String> addShopping(String commodityId, String number) {
        Map<String, String> map = new HashMap<>();
        map.put("commodityId", commodityId);
        map.put("number", number);
        return map;
    }

    //删除购物车
    public static Map<String, String> delShopping(String shoppingTrolleyId) {
        Map<String, String> map = new HashMap<>();
        map.put("shoppingTrolleyId", shoppingTrolleyId);
        return map;
    }

    //登录
    public static Map<String, String> login(String account, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        return map;
    }
}
