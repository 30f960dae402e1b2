/*
 * Holds one record made of a return code, a message, an empty user-info object and a data object
 * whose ITEMLIST carries item entries. Each accessor reads or writes a single field directly, with
 * no checks or copies, and unset fields stay 0 or null.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class OrderFuzhuBean {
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
     * EXPIREDATE is held as a String, not a date type, so the caller must parse it before any
     * comparison or arithmetic.
     */
    public static class DATABean {
        private String EXPIREDATE;
        private String MEMBER;
        /**
         * Null until setITEMLIST is called. getITEMLIST returns this same list, so changes made
         * through it alter the bean.
         */
        private List<ITEMLISTBEAN> ITEMLIST;

        public String getMEMBER() {
            return MEMBER;
        }

        public void setMEMBER(String MEMBER) {
            this.MEMBER = MEMBER;
        }

        public String getEXPIREDATE() {
            return EXPIREDATE;
        }

        public void setEXPIREDATE(String EXPIREDATE) {
            this.EXPIREDATE = EXPIREDATE;
        }

        public List<ITEMLISTBEAN> getITEMLIST() {
            return ITEMLIST;
        }

        public void setITEMLIST(List<ITEMLISTBEAN> ITEMLIST) {
            this.ITEMLIST = ITEMLIST;
        }

        /**
         * The name of this nested class ends in upper-case BEAN, unlike the Bean suffix on the
         * other nested types in these files, so references to it must match that spelling.
         */
        public static class ITEMLISTBEAN {
            private String ITEMNAME;
            private String ITEMTITLE;
            /**
             * ITEMPRICE and PAYRMB are Strings, so summing or ordering them needs numeric parsing
             * first. As text, "10" sorts before "9".
             */
            private String ITEMPRICE;
            private String PAYRMB;
            private String ITEMREMARK;
            private String ITEMID;
            /**
             * ISCHECKED is an int while ISCOMMEND below is a String, so the two are tested
             * differently: with == on the first and with equals, plus a null check, on the second.
             */
            private int ISCHECKED;
            private String ISCOMMEND;

            public String getITEMNAME() {
                return ITEMNAME;
            }

            public void setITEMNAME(String ITEMNAME) {
                this.ITEMNAME = ITEMNAME;
            }

            public String getITEMTITLE() {
                return ITEMTITLE;
            }

            public void setITEMTITLE(String ITEMTITLE) {
                this.ITEMTITLE = ITEMTITLE;
            }

            public String getITEMPRICE() {
                return ITEMPRICE;
            }

            public void setITEMPRICE(String ITEMPRICE) {
                this.ITEMPRICE = ITEMPRICE;
            }

            public String getPAYRMB() {
                return PAYRMB;
            }

            public void setPAYRMB(String PAYRMB) {
                this.PAYRMB = PAYRMB;
            }

            public String getITEMREMARK() {
                return ITEMREMARK;
            }

            public void setITEMREMARK(String ITEMREMARK) {
                this.ITEMREMARK = ITEMREMARK;
            }

            public String getITEMID() {
                return ITEMID;
            }

            public void setITEMID(String ITEMID) {
                this.ITEMID = ITEMID;
            }

            public int getISCHECKED() {
                return ISCHECKED;
            }

            public void setISCHECKED(int ISCHECKED) {
                this.ISCHECKED = ISCHECKED;
            }

            public String getISCOMMEND() {
                return ISCOMMEND;
            }

            public void setISCOMMEND(String ISCOMMEND) {
                this.ISCOMMEND = ISCOMMEND;
            }
        }
    }
}
