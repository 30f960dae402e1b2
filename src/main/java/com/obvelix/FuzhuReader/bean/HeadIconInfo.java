package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of the avatar upload (/droid/upPortrait), without the usual envelope:
 * {"LOGIN":"TRUE","URL":["http://.../portrait.jpg"]}. URL holds the stored picture's address.
 */
public class HeadIconInfo {

    private String LOGIN;
    private List<String> URL;

    public String getLOGIN() {
        return LOGIN;
    }

    public List<String> getURL() {
        return URL;
    }
}
