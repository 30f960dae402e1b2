package com.obvelix.FuzhuReader.bean;

/**
 * Reply of downnum: {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"RESTCHAPTERNUM":20,"STARTCHAPTERNAME":"..."}}.
 * RESTCHAPTERNUM is the number of chapters left to download from STARTCHAPTERNAME on.
 */
public class DownnumBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private int RESTCHAPTERNUM;
        private String STARTCHAPTERNAME;

        public int getRESTCHAPTERNUM() {
            return RESTCHAPTERNUM;
        }

        public String getSTARTCHAPTERNAME() {
            return STARTCHAPTERNAME;
        }
    }
}
