// Stand-in for the in-house WeChat helper's app-pay parameters (Gson target of the server's order data).
package com.thl.wechatutils.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    @SerializedName("package")
    public String packageValue;
    public String sign;
}
