/*
 * Models a response envelope with RETCODE, MSG, a transient empty USERINFO and a DATA object that
 * holds one RESULT string; every method only stores or returns a field.
 */
package com.obvelix.FuzhuReader.bean;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class DelBookShelfBean {
    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : []
     * DATA : {"RESULT":"OK"}
     */

    private int RETCODE;
    private String MSG;
    /**
     * Marked transient, so serialization that honours the modifier leaves it null.
     */
    private transient USERINFOBean USERINFO;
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

    /**
     * RESULT is text, and the sample shows OK. "OK".equals(getDATA().getRESULT()) returns false
     * rather than throwing when RESULT is null, but DATA itself must be checked for null first.
     */
    public static class DATABean {
        /**
         * RESULT : OK
         */

        private String RESULT;

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }
    }
}
