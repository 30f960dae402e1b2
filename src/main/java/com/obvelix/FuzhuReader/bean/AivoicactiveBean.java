/*
 * Holds one response: an integer RETCODE, a MSG string, an empty USERINFO object and a DATA object
 * whose only content is a RESULT string. Every member is a plain field with a getter and setter,
 * and there is no other logic.
 */
package com.obvelix.FuzhuReader.bean;

public class AivoicactiveBean {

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

    /**
     * Declares no fields, so an instance carries no data and serves only as the type of USERINFO.
     */
    public static class USERINFOBean {
    }

    public static class DATABean {

        private String RESULT;

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }
    }
}
