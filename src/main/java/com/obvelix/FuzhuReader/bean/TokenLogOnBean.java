/*
 * Wraps a reply in four parts: an int RETCODE, a String MSG, a field-less USERINFOBean and a
 * DATABean carrying RESULT and STRRESULT text.
 */
package com.obvelix.FuzhuReader.bean;

public class TokenLogOnBean {


    /**
     * As a primitive int, RETCODE reads 0 when never set, so a 0 code cannot be told apart from an
     * absent one.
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
     * Declares no fields, so any content placed under USERINFO has nowhere to be stored.
     */
    public static class USERINFOBean {

    }

    public static class DATABean {


        /**
         * These two fields have package access rather than private, so code in this package can
         * read or write them without going through the accessors.
         */
        String RESULT;
        String STRRESULT;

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
    }
}
