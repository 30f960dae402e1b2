/*
 * Holds one response whose DATA nests its own RETCODE, RESULT and LOGIN beside the top-level MSG
 * and RETCODE; nothing is validated or converted.
 */
package com.obvelix.FuzhuReader.bean;

public class AddRackBean {

    /**
     * DATA : {"RETCODE":0,"RESULT":"成功","LOGIN":"0"}
     * USERINFO : {}
     * MSG : 成功
     * RETCODE : 0
     */

    private DATABean DATA;
    private USERINFOBean USERINFO;
    private String MSG;
    /**
     * This top-level code is a separate field from DATA's RETCODE and the two can differ, so read
     * the one the caller's check refers to.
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
     * Empty, so USERINFO's keys are dropped.
     */
    public static class USERINFOBean {
    }

    public static class DATABean {
        /**
         * RETCODE : 0
         * RESULT : 成功
         * LOGIN : 0
         */

        private int RETCODE;
        private String RESULT;
        /**
         * LOGIN and RESULT stay Strings, so compare them as text, for example
         * "0".equals(getLOGIN()), not as numbers.
         */
        private String LOGIN;

        public int getRETCODE() {
            return RETCODE;
        }

        public void setRETCODE(int RETCODE) {
            this.RETCODE = RETCODE;
        }

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public String getLOGIN() {
            return LOGIN;
        }

        public void setLOGIN(String LOGIN) {
            this.LOGIN = LOGIN;
        }
    }
}
