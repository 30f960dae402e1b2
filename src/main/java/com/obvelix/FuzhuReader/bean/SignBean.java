/*
 * Holds a result whose data part mixes counters and flags with a list of per-day SIGNINFOBean
 * records, alongside an int code, a message and an empty user-info part. Only USEDVEDIO, ALLVEDIO
 * and RESTREAD are int; the other twelve scalars are Strings and need parsing before arithmetic.
 * Callers reach the per-day list through getDATA() then getSIGNINFO(), checking each for null.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class SignBean {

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

    public static class DATABean {

        private String COMMENTFULI;
        /**
         * USEDVEDIO and ALLVEDIO are int while RESTVEDIO is a String; ALLVEDIO 5 minus USEDVEDIO 2
         * gives 3 as plain int arithmetic, but comparing that with RESTVEDIO "3" needs
         * Integer.parseInt first.
         */
        private int USEDVEDIO;
        private int ALLVEDIO;
        private String FRESHGIFT;
        private String RESTHUANGDOU;
        /**
         * Flag kept as text; test it with equals on the string, not ==.
         */
        private String ISSIGNED;
        private String SIGNRESULT;
        private String TODAYGIFTNUM;
        private String DAYNUM;
        private String NEXTSTAGEDAY;
        private String NEXTBONUS;
        private String RESTVEDIO;
        private String VEDIOFL;
        /**
         * READMINUTES is a String while RESTREAD is int, so the two cannot be compared or
         * subtracted without converting one side.
         */
        private String READMINUTES;
        private int RESTREAD;
        /**
         * Per-day records; null until set, and stored by reference rather than copied by the
         * setter.
         */
        private List<SIGNINFOBean> SIGNINFO;

        public String getCOMMENTFULI() {
            return COMMENTFULI;
        }

        public void setCOMMENTFULI(String COMMENTFULI) {
            this.COMMENTFULI = COMMENTFULI;
        }

        public int getUSEDVEDIO() {
            return USEDVEDIO;
        }

        public void setUSEDVEDIO(int USEDVEDIO) {
            this.USEDVEDIO = USEDVEDIO;
        }

        public int getALLVEDIO() {
            return ALLVEDIO;
        }

        public void setALLVEDIO(int ALLVEDIO) {
            this.ALLVEDIO = ALLVEDIO;
        }

        public String getFRESHGIFT() {
            return FRESHGIFT;
        }

        public void setFRESHGIFT(String FRESHGIFT) {
            this.FRESHGIFT = FRESHGIFT;
        }

        public String getRESTHUANGDOU() {
            return RESTHUANGDOU;
        }

        public void setRESTHUANGDOU(String RESTHUANGDOU) {
            this.RESTHUANGDOU = RESTHUANGDOU;
        }

        public String getISSIGNED() {
            return ISSIGNED;
        }

        public void setISSIGNED(String ISSIGNED) {
            this.ISSIGNED = ISSIGNED;
        }

        public String getSIGNRESULT() {
            return SIGNRESULT;
        }

        public void setSIGNRESULT(String SIGNRESULT) {
            this.SIGNRESULT = SIGNRESULT;
        }

        public String getTODAYGIFTNUM() {
            return TODAYGIFTNUM;
        }

        public void setTODAYGIFTNUM(String TODAYGIFTNUM) {
            this.TODAYGIFTNUM = TODAYGIFTNUM;
        }

        public String getDAYNUM() {
            return DAYNUM;
        }

        public void setDAYNUM(String DAYNUM) {
            this.DAYNUM = DAYNUM;
        }

        public String getNEXTSTAGEDAY() {
            return NEXTSTAGEDAY;
        }

        public void setNEXTSTAGEDAY(String NEXTSTAGEDAY) {
            this.NEXTSTAGEDAY = NEXTSTAGEDAY;
        }

        public String getNEXTBONUS() {
            return NEXTBONUS;
        }

        public void setNEXTBONUS(String NEXTBONUS) {
            this.NEXTBONUS = NEXTBONUS;
        }

        public String getRESTVEDIO() {
            return RESTVEDIO;
        }

        public void setRESTVEDIO(String RESTVEDIO) {
            this.RESTVEDIO = RESTVEDIO;
        }

        public String getVEDIOFL() {
            return VEDIOFL;
        }

        public void setVEDIOFL(String VEDIOFL) {
            this.VEDIOFL = VEDIOFL;
        }

        public String getREADMINUTES() {
            return READMINUTES;
        }

        public void setREADMINUTES(String READMINUTES) {
            this.READMINUTES = READMINUTES;
        }

        public int getRESTREAD() {
            return RESTREAD;
        }

        public void setRESTREAD(int RESTREAD) {
            this.RESTREAD = RESTREAD;
        }

        public List<SIGNINFOBean> getSIGNINFO() {
            return SIGNINFO;
        }

        public void setSIGNINFO(List<SIGNINFOBean> SIGNINFO) {
            this.SIGNINFO = SIGNINFO;
        }

        /**
         * One day's record with four String fields; DATE stays text, so ordering by it is string
         * ordering unless the caller parses it.
         */
        public static class SIGNINFOBean {

            private String DATE;
            private String GIFTNUM;
            /**
             * ISGOT is text like ISSIGNED, so read it with equals rather than as a boolean or int.
             */
            private String ISGOT;
            private String AFTERSIGN;

            public String getDATE() {
                return DATE;
            }

            public void setDATE(String DATE) {
                this.DATE = DATE;
            }

            public String getGIFTNUM() {
                return GIFTNUM;
            }

            public void setGIFTNUM(String GIFTNUM) {
                this.GIFTNUM = GIFTNUM;
            }

            public String getISGOT() {
                return ISGOT;
            }

            public void setISGOT(String ISGOT) {
                this.ISGOT = ISGOT;
            }

            public String getAFTERSIGN() {
                return AFTERSIGN;
            }

            public void setAFTERSIGN(String AFTERSIGN) {
                this.AFTERSIGN = AFTERSIGN;
            }
        }
    }
}
