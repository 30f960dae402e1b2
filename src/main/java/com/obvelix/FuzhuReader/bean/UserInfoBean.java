/*
 * Carries a user's profile as an outer envelope (RETCODE, MSG, USERINFO, DATA) whose DATABean
 * holds thirteen String fields such as UNAME, PHONENO, EMAIL, USEX and UBIRTHDAY. All values are
 * stored exactly as the setters receive them, with no checks or conversion.
 */
package com.obvelix.FuzhuReader.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java object serialization; no
 * serialVersionUID is declared, so the runtime computes one from the class shape and any change to
 * the fields alters it.
 */
public class UserInfoBean implements Serializable {

    /**
     * Reads 0 when never set, since an int cannot be null.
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

    /**
     * Has no fields, so USERINFO carries nothing but its presence or absence.
     */
    public static class USERINFOBean {
    }

    /**
     * Every profile value, including USEX and UBIRTHDAY, is a String kept exactly as set; nothing
     * here parses a date, maps a sex code or checks a phone number or email format.
     */
    public static class DATABean {

        private String UNAME;
        /**
         * The EDIT-prefixed fields are independent Strings with no link in this class to UNAME or
         * to each other; setting one changes nothing else.
         */
        private String EDITUNAME;
        private String PORTAITURL;
        private String PHONENO;
        private String EMAIL;
        private String EDITWX;
        private String EDITQQ;
        private String EDITWB;
        private String USEX;
        private String UBIRTHDAY;
        private String UPROINCE;
        private String UCITY;
        private String USIG;

        public String getUNAME() {
            return UNAME;
        }

        public void setUNAME(String UNAME) {
            this.UNAME = UNAME;
        }

        public String getEDITUNAME() {
            return EDITUNAME;
        }

        public void setEDITUNAME(String EDITUNAME) {
            this.EDITUNAME = EDITUNAME;
        }

        public String getPORTAITURL() {
            return PORTAITURL;
        }

        public void setPORTAITURL(String PORTAITURL) {
            this.PORTAITURL = PORTAITURL;
        }

        public String getPHONENO() {
            return PHONENO;
        }

        public void setPHONENO(String PHONENO) {
            this.PHONENO = PHONENO;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public String getEDITWX() {
            return EDITWX;
        }

        public void setEDITWX(String EDITWX) {
            this.EDITWX = EDITWX;
        }

        public String getEDITQQ() {
            return EDITQQ;
        }

        public void setEDITQQ(String EDITQQ) {
            this.EDITQQ = EDITQQ;
        }

        public String getEDITWB() {
            return EDITWB;
        }

        public void setEDITWB(String EDITWB) {
            this.EDITWB = EDITWB;
        }

        public String getUSEX() {
            return USEX;
        }

        public void setUSEX(String USEX) {
            this.USEX = USEX;
        }

        public String getUBIRTHDAY() {
            return UBIRTHDAY;
        }

        public void setUBIRTHDAY(String UBIRTHDAY) {
            this.UBIRTHDAY = UBIRTHDAY;
        }

        public String getUPROINCE() {
            return UPROINCE;
        }

        public void setUPROINCE(String UPROINCE) {
            this.UPROINCE = UPROINCE;
        }

        public String getUCITY() {
            return UCITY;
        }

        public void setUCITY(String UCITY) {
            this.UCITY = UCITY;
        }

        public String getUSIG() {
            return USIG;
        }

        public void setUSIG(String USIG) {
            this.USIG = USIG;
        }
    }
}
