/*
 * Holds a result whose data part is a single int, ADSHOW, beside an int code, a message and an
 * empty user-info part.
 */
package com.obvelix.FuzhuReader.bean;

public class ShowBean {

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

        /**
         * int defaults to 0, so a DATABean whose ADSHOW was never set reads the same as one
         * explicitly set to 0.
         */
        private int ADSHOW;

        public int getADSHOW() {
            return ADSHOW;
        }

        public void setADSHOW(int ADSHOW) {
            this.ADSHOW = ADSHOW;
        }
    }
}
