/*
 * Holds a reply with an int RETCODE, a String MSG, a field-less USERINFOBean and a DATABean whose
 * RESULT and STRRESULT are plain Strings.
 */
package com.obvelix.FuzhuReader.bean;

public class WechatBindBean {

    /**
     * Defaults to 0 when unset, so a missing code reads the same as a 0 code.
     */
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
         * Both values stay as raw text; unlike TokenLogOnBean.DATABean these fields are private,
         * so access goes only through the accessors.
         */
        private String RESULT;
        private String STRRESULT;

        public String getSTRRESULT() {
            return STRRESULT;
        }

        public void setSTRRESULT(String STRRESULT) {
            this.STRRESULT = STRRESULT;
        }

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }
    }
}
