/*
 * Holds one record made of a return code, a message, an empty user-info object and a data object
 * with eight String fields. The data object has no numeric or list fields, so every value,
 * including those whose names start with IS, comes back as a String or as null. Each accessor
 * reads or writes a single field, with no checks.
 */
package com.obvelix.FuzhuReader.bean;

public class PubchapterBean {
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
     * DATA is null until setDATA is called, so callers reading these fields through getDATA() must
     * check it first.
     */
    public static class DATABean {
        private String BID;
        private String BNAME;
        private String VNAME;
        private String CNAME;
        /**
         * ADFREE is also a String, so testing it needs equals and must allow for null.
         */
        private String ADFREE;
        private String CTXT;
        /**
         * ISUNLOCK and ISGROUON are Strings here, while MyhomeBean's GROUPONBOOKSBean holds
         * ISUNLOCK as an int. Tests on these two therefore use equals rather than ==, and must
         * handle null.
         */
        private String ISUNLOCK;
        private String ISGROUON;

        public String getISGROUON() {
            return ISGROUON;
        }

        public void setISGROUON(String ISGROUON) {
            this.ISGROUON = ISGROUON;
        }

        public String getISUNLOCK() {
            return ISUNLOCK;
        }

        public void setISUNLOCK(String ISUNLOCK) {
            this.ISUNLOCK = ISUNLOCK;
        }

        public String getADFREE() {
            return ADFREE;
        }

        public void setADFREE(String ADFREE) {
            this.ADFREE = ADFREE;
        }

        public String getBID() {
            return BID;
        }

        public void setBID(String BID) {
            this.BID = BID;
        }

        public String getBNAME() {
            return BNAME;
        }

        public void setBNAME(String BNAME) {
            this.BNAME = BNAME;
        }

        public String getVNAME() {
            return VNAME;
        }

        public void setVNAME(String VNAME) {
            this.VNAME = VNAME;
        }

        public String getCNAME() {
            return CNAME;
        }

        public void setCNAME(String CNAME) {
            this.CNAME = CNAME;
        }

        public String getCTXT() {
            return CTXT;
        }

        public void setCTXT(String CTXT) {
            this.CTXT = CTXT;
        }
    }
}
