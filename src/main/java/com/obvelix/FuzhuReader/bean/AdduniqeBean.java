/*
 * Holds one response whose DATA carries only a RESULT string, beside the top-level MSG and int
 * RETCODE.
 */
package com.obvelix.FuzhuReader.bean;

public class AdduniqeBean {

    /**
     * DATA : {"RESULT":"成功"}
     * USERINFO : {}
     * MSG : 成功
     * RETCODE : 0
     */

    private DATABean DATA;
    private USERINFOBean USERINFO;
    private String MSG;
    /**
     * Defaults to 0 when never set, matching the sample's value, so an unset code cannot be told
     * from a real 0.
     */
    private int RETCODE;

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

    /**
     * Has no fields, so USERINFO contents are discarded.
     */
    public static class USERINFOBean {
    }

    /**
     * getDATA returns null when DATA was never set.
     */
    public static class DATABean {
        /**
         * RESULT : 成功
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
