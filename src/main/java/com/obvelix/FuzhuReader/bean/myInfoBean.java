/*
 * Holds a server reply with a return code, a message, a user-info object with no fields, and a
 * data block of eleven String values about one user. Every value, including ones that look numeric
 * or like dates, is stored as text through plain getters and setters with no parsing or checks, so
 * any arithmetic or date handling belongs to the reader.
 */
package com.obvelix.FuzhuReader.bean;

import java.io.Serializable;

public class myInfoBean implements Serializable {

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
     * Declares no members, so it holds nothing.
     */
    public static class USERINFOBean {
    }

    /**
     * All eleven fields are Strings and null until set; a caller doing math must parse them and
     * handle text that is not a number.
     */
    public static class DATABean {

        /**
         * String here but int in memberInfo, so the two cannot be compared without converting one
         * of them.
         */
        private String UID;
        private String UNAME;
        private String MEMBER;
        /**
         * Kept as raw text; no date format is parsed or checked here.
         */
        private String EXPIREDATE;
        /**
         * A String here, unlike the int field of the same name in memberInfo, so tests on it
         * compare text rather than numbers.
         */
        private String ISEXPIRED;
        /**
         * Text, so counting down or comparing days means parsing it first.
         */
        private String RESTDAY;
        private String FRESHGIFT;
        private String PORTAITURL;
        /**
         * Stored as text; adding or subtracting with it requires parsing, which fails on
         * non-numeric content.
         */
        private String RESTHUANGDOU;
        private String RESTRMB;
        /**
         * Text like the others; callers summing minutes must convert it first.
         */
        private String READMINUTES;

        public String getFRESHGIFT() {
            return FRESHGIFT;
        }

        public void setFRESHGIFT(String FRESHGIFT) {
            this.FRESHGIFT = FRESHGIFT;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getUNAME() {
            return UNAME;
        }

        public void setUNAME(String UNAME) {
            this.UNAME = UNAME;
        }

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

        public String getISEXPIRED() {
            return ISEXPIRED;
        }

        public void setISEXPIRED(String ISEXPIRED) {
            this.ISEXPIRED = ISEXPIRED;
        }

        public String getRESTDAY() {
            return RESTDAY;
        }

        public void setRESTDAY(String RESTDAY) {
            this.RESTDAY = RESTDAY;
        }

        public String getPORTAITURL() {
            return PORTAITURL;
        }

        public void setPORTAITURL(String PORTAITURL) {
            this.PORTAITURL = PORTAITURL;
        }

        public String getRESTHUANGDOU() {
            return RESTHUANGDOU;
        }

        public void setRESTHUANGDOU(String RESTHUANGDOU) {
            this.RESTHUANGDOU = RESTHUANGDOU;
        }

        public String getRESTRMB() {
            return RESTRMB;
        }

        public void setRESTRMB(String RESTRMB) {
            this.RESTRMB = RESTRMB;
        }

        public String getREADMINUTES() {
            return READMINUTES;
        }

        public void setREADMINUTES(String READMINUTES) {
            this.READMINUTES = READMINUTES;
        }
    }
}
