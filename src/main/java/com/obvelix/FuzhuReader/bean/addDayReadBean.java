/*
 * Holds a reply whose DATABean carries six String values, RESULT, STRRESULT, GOTREMARK, GIFTNUM,
 * GOTNUM and DOUBLE, next to RETCODE, MSG and a field-less USERINFOBean.
 */
package com.obvelix.FuzhuReader.bean;

public class addDayReadBean {

    /**
     * 0 when unset, since an int cannot be null.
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

    /**
     * All six values are kept as text exactly as set, with no defaults, so any of them reads null
     * until its setter runs.
     */
    public static class DATABean {

        private String RESULT;
        private String STRRESULT;
        private String GOTREMARK;
        /**
         * GIFTNUM and GOTNUM are text; arithmetic on them needs a parse such as Integer.parseInt,
         * which throws NumberFormatException on null or non-digit input, e.g. "3a".
         */
        private String GIFTNUM;
        private String GOTNUM;
        /**
         * DOUBLE is a field name, not the primitive type; it holds a String, so code treating it
         * as a flag or multiplier must interpret the text itself.
         */
        private String DOUBLE;

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public String getSTRRESULT() {
            return STRRESULT;
        }

        public void setSTRRESULT(String STRRESULT) {
            this.STRRESULT = STRRESULT;
        }

        public String getGOTREMARK() {
            return GOTREMARK;
        }

        public void setGOTREMARK(String GOTREMARK) {
            this.GOTREMARK = GOTREMARK;
        }

        public String getGIFTNUM() {
            return GIFTNUM;
        }

        public void setGIFTNUM(String GIFTNUM) {
            this.GIFTNUM = GIFTNUM;
        }

        public String getGOTNUM() {
            return GOTNUM;
        }

        public void setGOTNUM(String GOTNUM) {
            this.GOTNUM = GOTNUM;
        }

        public String getDOUBLE() {
            return DOUBLE;
        }

        public void setDOUBLE(String DOUBLE) {
            this.DOUBLE = DOUBLE;
        }
    }
}
