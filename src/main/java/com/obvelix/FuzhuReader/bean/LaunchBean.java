/*
 * Holds the parsed reply of starting a group purchase; its fields have no setters, so a JSON
 * parser fills them by name. RESULT and GOID arrive as strings, so success is a text comparison
 * and the id is passed on as text.
 */
package com.obvelix.FuzhuReader.bean;

/**
 * Reply of launch (start a group purchase):
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"RESULT":"TRUE","GOID":"12","STRRESULT":"..."}}.
 * GOID is the new group's id.
 */
public class LaunchBean {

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
        private String GOID;
        private String STRRESULT;

        public String getRESULT() {
            return RESULT;
        }

        public String getGOID() {
            return GOID;
        }

        public String getSTRRESULT() {
            return STRRESULT;
        }
    }
}
