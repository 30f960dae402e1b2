/*
 * Carries an envelope whose DATABean pairs a PAYSTATE String with an ORDERINFOBEAN of seven String
 * fields: APPID, NONCESTR, ORDERSIGN, PARTNERID, PREPAYID, STATE and TIMESTAMP. Callers read the
 * order fields out of the nested bean; this code neither builds nor checks any of them.
 */
package com.obvelix.FuzhuReader.bean;

public class WxFuzhuBean {


    /**
     * Defaults to 0 when never set.
     */
    private int RETCODE;
    private USERINFOBean USERINFO;
    private DATABean DATA;
    private String MSG;

    public int getRETCODE() {
        return RETCODE;
    }

    public void setRETCODE(int RETCODE) {
        this.RETCODE = RETCODE;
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

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public static class USERINFOBean {
    }

    public static class DATABean {

        private String PAYSTATE;
        /**
         * Null until setORDERINFO runs, so readers must check it before reaching the order fields.
         */
        private ORDERINFOBEAN ORDERINFO;

        public ORDERINFOBEAN getORDERINFO() {
            return ORDERINFO;
        }

        public void setORDERINFO(ORDERINFOBEAN ORDERINFO) {
            this.ORDERINFO = ORDERINFO;
        }

        public String getPAYSTATE() {
            return PAYSTATE;
        }

        public void setPAYSTATE(String PAYSTATE) {
            this.PAYSTATE = PAYSTATE;
        }

        /**
         * The type name ends in BEAN in capitals, unlike the sibling USERINFOBean and DATABean;
         * code referencing it must use that exact spelling.
         */
        public static class ORDERINFOBEAN {

            private String APPID;
            private String NONCESTR;
            /**
             * ORDERSIGN is stored as received; nothing in this class computes or verifies it
             * against the other fields, so changing any other field here leaves it as it was.
             */
            private String ORDERSIGN;
            private String PARTNERID;
            private String PREPAYID;
            private String STATE;
            /**
             * TIMESTAMP is kept as a String, so no numeric range or unit is enforced here; it and
             * the other fields are passed on exactly as set.
             */
            private String TIMESTAMP;

            public String getAPPID() {
                return APPID;
            }

            public void setAPPID(String APPID) {
                this.APPID = APPID;
            }

            public String getPARTNERID() {
                return PARTNERID;
            }

            public void setPARTNERID(String PARTNERID) {
                this.PARTNERID = PARTNERID;
            }

            public String getPREPAYID() {
                return PREPAYID;
            }

            public void setPREPAYID(String PREPAYID) {
                this.PREPAYID = PREPAYID;
            }

            public String getNONCESTR() {
                return NONCESTR;
            }

            public void setNONCESTR(String NONCESTR) {
                this.NONCESTR = NONCESTR;
            }

            public String getTIMESTAMP() {
                return TIMESTAMP;
            }

            public void setTIMESTAMP(String TIMESTAMP) {
                this.TIMESTAMP = TIMESTAMP;
            }

            public String getORDERSIGN() {
                return ORDERSIGN;
            }

            public void setORDERSIGN(String ORDERSIGN) {
                this.ORDERSIGN = ORDERSIGN;
            }

            public String getSTATE() {
                return STATE;
            }

            public void setSTATE(String STATE) {
                this.STATE = STATE;
            }
        }
    }
}
