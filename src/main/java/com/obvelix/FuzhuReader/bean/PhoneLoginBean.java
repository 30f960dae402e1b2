/*
 * Holds one record made of a return code, a message, an empty data object and a user-info object
 * that carries an id, a name, two int fields and a token string. Only the top-level class is
 * declared Serializable, and each accessor reads or writes a single field directly.
 */
package com.obvelix.FuzhuReader.bean;

import java.io.Serializable;

public class PhoneLoginBean implements Serializable{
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
        /**
         * USERID, MEMBERCLASS and ISTOKEN are ints that read 0 when never set, so a 0 can't be
         * told apart from a missing value.
         */
        private int USERID;
        private String NICENAME;
        private int MEMBERCLASS;
        private int ISTOKEN;
        private String TOKEN;

        public int getUSERID() {
            return USERID;
        }

        public void setUSERID(int USERID) {
            this.USERID = USERID;
        }

        public String getNICENAME() {
            return NICENAME;
        }

        public void setNICENAME(String NICENAME) {
            this.NICENAME = NICENAME;
        }

        public int getMEMBERCLASS() {
            return MEMBERCLASS;
        }

        public void setMEMBERCLASS(int MEMBERCLASS) {
            this.MEMBERCLASS = MEMBERCLASS;
        }

        public int getISTOKEN() {
            return ISTOKEN;
        }

        public void setISTOKEN(int ISTOKEN) {
            this.ISTOKEN = ISTOKEN;
        }

        public String getTOKEN() {
            return TOKEN;
        }

        public void setTOKEN(String TOKEN) {
            this.TOKEN = TOKEN;
        }
    }

    /**
     * Declares no fields, so unlike the other beans here, all of this record's data sits in
     * USERINFO rather than DATA.
     */
    public static class DATABean {
    }
}
