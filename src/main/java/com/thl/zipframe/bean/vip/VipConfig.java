package com.thl.zipframe.bean.vip;

import java.io.Serializable;

/**
 * One VIP plan of /api/vipConfig; type "DAYS" is a plan for a span of time.
 */
public class VipConfig implements Serializable {

    private String config_id;
    private String title;
    private String price;
    private String origin;
    private String type;

    public String getConfig_id() {
        return config_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigin() {
        return origin;
    }

    public String getType() {
        return type;
    }
}
