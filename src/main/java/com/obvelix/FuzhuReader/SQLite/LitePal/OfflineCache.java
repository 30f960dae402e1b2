package com.obvelix.FuzhuReader.SQLite.LitePal;

import org.litepal.crud.LitePalSupport;

/**
 * A book the user may read offline: user UID, book BID and NAME, and the DEADLINE ("yyyy-MM-dd HH:mm:ss")
 * until which it may be read.
 */
public class OfflineCache extends LitePalSupport {

    private String UID;
    private String BID;
    private String NAME;
    private String DEADLINE;

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setBID(String BID) {
        this.BID = BID;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setDEADLINE(String DEADLINE) {
        this.DEADLINE = DEADLINE;
    }
}
