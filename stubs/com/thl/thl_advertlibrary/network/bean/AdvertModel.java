// Stand-in for the advert library's advert record (no adverts are served here); a LitePal table.
package com.thl.thl_advertlibrary.network.bean;

import org.litepal.crud.LitePalSupport;

public class AdvertModel extends LitePalSupport {
    private int advert_type;
    private int is_open;
    private String advert_title;
    private String advert_param_0;
    private String advert_param_1;
    private String advert_param_3;
    private String advert_param_4;

    public int getAdvert_type() {
        return advert_type;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getAdvert_title() {
        return advert_title;
    }

    public String getAdvert_param_0() {
        return advert_param_0;
    }

    public String getAdvert_param_1() {
        return advert_param_1;
    }

    public String getAdvert_param_3() {
        return advert_param_3;
    }

    public String getAdvert_param_4() {
        return advert_param_4;
    }
}
