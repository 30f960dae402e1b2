package com.obvelix.FuzhuReader.SQLite.LitePal;

import org.litepal.crud.LitePalSupport;

/**
 * Icon addresses of the main tabs (the welfare tab keeps its own icon): shujia (shelf), jingxuan
 * (featured), faxian (categories) and wode (my), each with an "s" (selected) and an "n" (normal)
 * picture.
 */
public class PicUrlCache extends LitePalSupport {

    private String shujias;
    private String shujian;
    private String jingxuans;
    private String jingxuann;
    private String faxians;
    private String faxiann;
    private String wodes;
    private String woden;

    public String getshujias() {
        return shujias;
    }

    public String getshujian() {
        return shujian;
    }

    public String getjingxuans() {
        return jingxuans;
    }

    public String getjingxuann() {
        return jingxuann;
    }

    public String getfaxians() {
        return faxians;
    }

    public String getfaxiann() {
        return faxiann;
    }

    public String getwodes() {
        return wodes;
    }

    public String getwoden() {
        return woden;
    }
}
