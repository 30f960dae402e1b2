package com.obvelix.FuzhuReader.SQLite.LitePal;

import org.litepal.crud.LitePalSupport;

/**
 * Reading time of one user (UID) today: readday is the day ("yyyy年MM月dd日"), readtime the
 * milliseconds read on it. The reader replaces the row when the day changes.
 */
public class ReadtimeCache extends LitePalSupport {

    private String UID;
    private String readday;
    private long readtime;

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getReadday() {
        return readday;
    }

    public void setReadday(String readday) {
        this.readday = readday;
    }

    public long getReadtime() {
        return readtime;
    }

    public void setReadtime(long readtime) {
        this.readtime = readtime;
    }
}
