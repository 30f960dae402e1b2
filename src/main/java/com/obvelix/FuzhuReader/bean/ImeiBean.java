package com.obvelix.FuzhuReader.bean;

/**
 * Reply of /imei/add:
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"IMEIVALUE":"...","ANDROIDID":"...","SPREADTAG":"..."}}.
 * The three values are the device ids the server keeps for this install.
 */
public class ImeiBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private String IMEIVALUE;
        private String ANDROIDID;
        private String SPREADTAG;

        public String getIMEIVALUE() {
            return IMEIVALUE;
        }

        public String getANDROIDID() {
            return ANDROIDID;
        }

        public String getSPREADTAG() {
            return SPREADTAG;
        }
    }
}
