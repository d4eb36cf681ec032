/*
 * Builds the parameter maps for the server's endpoints. Each public method names its keys and
 * passes keys and values in alternation to params, which pairs them into a new HashMap for every
 * call.
 */
package com.obdavex.youyaohui.internet;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request params of the endpoints.
 */
public class ApiModel {

    //药头条
    public static Map<String, String> heardList(String page) {
        // The page size is fixed at ten rows, and the page is sent exactly as the caller gives it.
        return params("page", page, "rows", "10");
    }

    //扫码登录
    public static Map<String, String> scanLoginQrCode(String content) {
        return params("qrCode", content);
    }

    //常购清单，type 1：全部时间 2：自定义时间，dateSegmentType：近几日
    public static Map<String, String> historyBuy(String type, String startTime, String endTime, String dateSegmentType, int page) {
        // page is an int, so concatenating it with "" turns it into text, e.g. 2 becomes "2".
        return params("type", type, "startTime", startTime, "endTime", endTime, "dateSegmentType", dateSegmentType, "page", "" + page, "rows", "10");
    }

    //加入购物车或修改数量
    public static Map<String, String> addShopping(String commodityId, String number) {
        return params("commodityId", commodityId, "number", number);
    }

    //删除购物车
    public static Map<String, String> delShopping(String shoppingTrolleyId) {
        return params("shoppingTrolleyId", shoppingTrolleyId);
    }

    //登录
    public static Map<String, String> login(String account, String password) {
        return params("account", account, "password", password);
    }

    /**
     * Reads the arguments two at a time, key then value. A repeated key keeps its later value, and
     * an odd count throws ArrayIndexOutOfBoundsException when it reaches the last key.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
