/*
 * Holds one response whose DATA carries PAYSTATE and ORDERINFO as Strings, beside the top-level
 * MSG and int RETCODE; no field is checked or converted.
 */
package com.obvelix.FuzhuReader.bean;

public class AliFuzhuBean {

    /**
     * DATA : {"PAYSTATE":"1","ORDERINFO":"订单支付完成"}
     * USERINFO : {}
     * MSG : 成功
     * RETCODE : 0
     */

    private DATABean DATA;
    private USERINFOBean USERINFO;
    private String MSG;
    /**
     * Defaults to 0 when unset, the same as the sample value.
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
     * Empty, so nothing inside USERINFO is kept.
     */
    public static class USERINFOBean {
    }

    public static class DATABean {
        /**
         * PAYSTATE : 1
         * ORDERINFO : 订单支付完成
         */

        private String PAYSTATE;
        private String ORDERINFO;

        /**
         * PAYSTATE is text, so test it with "1".equals(getPAYSTATE()), which also copes with null,
         * rather than as a number.
         */
        public String getPAYSTATE() {
            return PAYSTATE;
        }

        public void setPAYSTATE(String PAYSTATE) {
            this.PAYSTATE = PAYSTATE;
        }

        public String getORDERINFO() {
            return ORDERINFO;
        }

        public void setORDERINFO(String ORDERINFO) {
            this.ORDERINFO = ORDERINFO;
        }
    }
}
