package com.obvelix.FuzhuReader.bean;

/**
 * Reply of hdUnlock: {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"RESULT":"TRUE","STRRESULT":"..."}}.
 * STRRESULT is the message shown when RESULT is not "TRUE".
 */
public class HdUnlockBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private String RESULT;
        private String STRRESULT;

        public String getRESULT() {
            return RESULT;
        }

        public String getSTRRESULT() {
            return STRRESULT;
        }
    }
}
