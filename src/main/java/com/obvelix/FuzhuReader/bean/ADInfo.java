package com.obvelix.FuzhuReader.bean;

/**
 * One banner of view.ImageCycleView: the address of the picture it shows.
 */
public class ADInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
