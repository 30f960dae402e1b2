/*
 * Holds a response whose DATA block carries price strings (COSTPRICE, DISPRICE), integer sums
 * (COSTSUM, DISSUM), a DISTIP string and several integer flags. Every member is a field with a
 * getter and setter and no logic. Unset int fields read as 0 and unset String fields as null. The
 * two nested types implement Serializable, but the outer class does not, so only a DATA or
 * USERINFO object can go through Java serialization on its own.
 */
package com.obvelix.FuzhuReader.bean;

import java.io.Serializable;

public class AivoicequeryBean {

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
     * Has no fields, so an instance carries nothing beyond its type.
     */
    public static class USERINFOBean implements Serializable {
    }

    public static class DATABean implements Serializable {

        /**
         * Prices are kept as Strings while the matching sums are ints, so the two must be read
         * with different getters.
         */
        private String COSTPRICE;
        /**
         * AlyyuyinDialog takes COSTSUM and DISSUM as Strings, so these ints must be converted
         * before being passed there. Its check against "0" means an unset sum, which reads as 0,
         * becomes "0" and hides the crossed-out price.
         */
        private int COSTSUM;
        private String DISPRICE;
        private int DISSUM;
        private String DISTIP;
        /**
         * AlyyuyinDialog compares HIDEMEMBERBTN and ISACTIVE with 1. Any other value, including
         * the default 0, takes the other branch there.
         */
        private int HIDEBUYBTN;
        private int HIDEMEMBERBTN;
        private int ISACTIVE;
        private int UTB;

        public String getCOSTPRICE() {
            return COSTPRICE;
        }

        public void setCOSTPRICE(String COSTPRICE) {
            this.COSTPRICE = COSTPRICE;
        }

        public String getDISPRICE() {
            return DISPRICE;
        }

        public void setDISPRICE(String DISPRICE) {
            this.DISPRICE = DISPRICE;
        }

        public int getISACTIVE() {
            return ISACTIVE;
        }

        public void setISACTIVE(int ISACTIVE) {
            this.ISACTIVE = ISACTIVE;
        }

        public int getUTB() {
            return UTB;
        }

        public void setUTB(int UTB) {
            this.UTB = UTB;
        }

        public int getCOSTSUM() {
            return COSTSUM;
        }

        public void setCOSTSUM(int COSTSUM) {
            this.COSTSUM = COSTSUM;
        }

        public int getDISSUM() {
            return DISSUM;
        }

        public void setDISSUM(int DISSUM) {
            this.DISSUM = DISSUM;
        }

        public String getDISTIP() {
            return DISTIP;
        }

        public void setDISTIP(String DISTIP) {
            this.DISTIP = DISTIP;
        }

        public int getHIDEBUYBTN() {
            return HIDEBUYBTN;
        }

        public void setHIDEBUYBTN(int HIDEBUYBTN) {
            this.HIDEBUYBTN = HIDEBUYBTN;
        }

        public int getHIDEMEMBERBTN() {
            return HIDEMEMBERBTN;
        }

        public void setHIDEMEMBERBTN(int HIDEMEMBERBTN) {
            this.HIDEMEMBERBTN = HIDEMEMBERBTN;
        }
    }
}
