/*
 * Holds a result made of an int code, a message, an empty user-info part and a data part with two
 * strings, RESULT and BLIST, each stored exactly as set with no parsing.
 */
package com.obvelix.FuzhuReader.bean;

public class ReadUpInfo {

    private int RETCODE;
    private String MSG;
    private USERINFOBean USERINFO;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public void setRETCODE(int RETCODE) {
        this.RETCODE = RETCODE;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public USERINFOBean getUSERINFO() {
        return USERINFO;
    }

    public void setUSERINFO(USERINFOBean USERINFO) {
        this.USERINFO = USERINFO;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public static class USERINFOBean {
    }

    public static class DATABean {

        private String RESULT;
        /**
         * BLIST is one String, not a list; any splitting into items has to happen in the caller.
         */
        private String BLIST;

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public String getBLIST() {
            return BLIST;
        }

        public void setBLIST(String BLIST) {
            this.BLIST = BLIST;
        }
    }
}
