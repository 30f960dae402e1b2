/*
 * Holds the parsed reply of a user-name change: RETCODE is the status code and DATA.RESULT is the
 * outcome.
 */
package com.obvelix.FuzhuReader.bean;

/**
 * Reply of editUserName: {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"RESULT":"TRUE"}}.
 */
public class EditNameBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        /**
         * Kept as a String, so "TRUE" arrives as text rather than as a boolean.
         */
        private String RESULT;

        public String getRESULT() {
            return RESULT;
        }
    }
}
