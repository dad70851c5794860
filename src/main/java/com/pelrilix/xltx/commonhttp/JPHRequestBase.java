/*
 * Builds the parameter map for an HTTP request. Callers first collect business parameters into
 * innerHashMap through addParam or addParamEntity. They then call one create method, which
 * serializes those parameters to JSON and writes the envelope fields into this map, which is
 * itself the request body. create and create2 also add device, source, token and timestamp fields
 * and an MD5 "mak" signature over them. create4 only wraps the code and data. Because data is
 * serialized at create time, parameters added after create are not sent.
 */
package com.pelrilix.xltx.commonhttp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.application.MallApplication;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DeviceUuidFactory;
import com.pelrilix.xltx.util.LogM;
import com.pelrilix.xltx.util.StringUtil;

import java.util.HashMap;

/**
 * 描述:网络封装类
 */
public class JPHRequestBase extends HashMap {
    /**
     * Business parameters to be sent as the JSON "data" field. It is null until addParam or
     * addParamEntity runs.
     */
    private HashMap innerHashMap;

    public JPHRequestBase create(String code) {
        Gson gson = new Gson();
        String _code = code;
        String _imei = DeviceUuidFactory.createDeviceUuid(MallApplication.getInstance());
        // Gson writes a null innerHashMap as the text "null", so a request with no parameters
        // still gets a data string.
        String _data = gson.toJson(this.innerHashMap, new TypeToken<HashMap>() {
        }.getType());
        String _source = "Android";
        String _timestamp = "" + System.currentTimeMillis();
        String _token;
        // With no logged-in user or no token, the literal text "null" is both signed and sent, so
        // the signature input never contains a Java null.
        if (CommonUtils.getUserData() != null && CommonUtils.getUserData().token != null) {
            _token = CommonUtils.getUserData().token;
        } else {
            _token = "null";
        }
        String _sourceShopId = "" + CommonUtils.getShopId();
        String _loginShopId = "" + CommonUtils.getShopId();
        // The signature is an MD5 of a fixed prefix followed by every field in exactly this order.
        // Changing the order, a field's text, or the prefix changes mak, and the receiver's check
        // depends on the same input.
        String _mak = StringUtil.md5("SIGN_SALT_PLACEHOLDER_1" + _code + _imei + _data + _source + _token + _timestamp + _sourceShopId + _loginShopId);
        this.put("code", _code);
        this.put("imei", _imei);
        this.put("data", _data);
        this.put("source", _source);
        this.put("token", _token);
        this.put("timestamp", _timestamp);
        this.put("sourceShopId", _sourceShopId);
        this.put("loginShopId", _loginShopId);
        this.put("mak", _mak);
        // 日志中不输出token
        HashMap logParams = new HashMap(this);
        logParams.remove("token");
        LogM.LogShow("http_request_param " + logParams.toString());
        return this;
    }

    /**
     * Variant of create that takes the token from getWinUserData and leaves out the two shop-id
     * fields, both from the map and from the signature input.
     */
    public JPHRequestBase create2(String code) {
        Gson gson = new Gson();
        String _code = code;
        String _imei = DeviceUuidFactory.createDeviceUuid(MallApplication.getInstance());
        String _data = gson.toJson(this.innerHashMap, new TypeToken<HashMap>() {
        }.getType());
        String _source = "Android";
        String _timestamp = "" + System.currentTimeMillis();
        String _token;
        if (CommonUtils.getWinUserData() != null && CommonUtils.getWinUserData().token != null) {
            _token = CommonUtils.getWinUserData().token;
        } else {
            _token = "null";
        }

        String _mak = StringUtil.md5("SIGN_SALT_PLACEHOLDER_2" + _code + _imei + _data + _source + _token + _timestamp);
        this.put("code", _code);
        this.put("imei", _imei);
        this.put("data", _data);
        this.put("source", _source);
        this.put("token", _token);
        this.put("timestamp", _timestamp);
        this.put("mak", _mak);
        // 日志中不输出token
        HashMap logParams = new HashMap(this);
        logParams.remove("token");
        LogM.LogShow("http_request_param " + logParams.toString());
        return this;
    }

    /**
     * Unsigned variant that puts only cmType and cmData. The whole map is logged, including any
     * keys put by an earlier create call.
     */
    public JPHRequestBase create4(String code) {
        Gson gson = new Gson();
        String cmData = gson.toJson(this.innerHashMap, new TypeToken<HashMap>() {
        }.getType());
        this.put("cmType", code);
        this.put("cmData", cmData);
        LogM.LogShow("http_request_param " + this.toString());
        return this;
    }

    /**
     * 添加参数
     */
    public JPHRequestBase addParam(String key, Object value) {
        // The map is created lazily, so the first addParam works even when addParamEntity was
        // never called.
        if (this.innerHashMap == null) {
            this.innerHashMap = new HashMap<>();
        }
        this.innerHashMap.put(key, value);
        return this;
    }

    /**
     * Replaces innerHashMap with the caller's map itself, not a copy. Earlier addParam entries are
     * dropped, and later addParam calls write into the caller's map.
     */
    public JPHRequestBase addParamEntity(HashMap hashMap) {
        this.innerHashMap = hashMap;
        return this;
    }

    public String getDateString() {
        String dateStr = "" + System.currentTimeMillis();
        // Drops the last three digits of the millisecond time to give seconds, e.g.
        // "1234567890123" becomes "1234567890".
        return dateStr.substring(0, dateStr.length() - 3);
    }
}
