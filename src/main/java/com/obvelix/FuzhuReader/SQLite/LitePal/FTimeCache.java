package com.obvelix.FuzhuReader.SQLite.LitePal;

import org.litepal.crud.LitePalSupport;

/**
 * Time of the last shelf sync (intBhSynTime) of one user, keyed by UID and Token.
 */
public class FTimeCache extends LitePalSupport {

    private String UID;
    private String Token;
    private long intBhSynTime;

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public long getIntBhSynTime() {
        return intBhSynTime;
    }

    public void setIntBhSynTime(long intBhSynTime) {
        this.intBhSynTime = intBhSynTime;
    }
}
