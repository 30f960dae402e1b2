/*
 * Holds a flat pair of Strings, RESULT and LOGIN, without the DATA, MSG and RETCODE wrapper; both
 * stay null until set.
 */
package com.obvelix.FuzhuReader.bean;

public class AuthorApplyBean {

    /**
     * RESULT : 0
     * LOGIN : 0
     */

    private String RESULT;
    private String LOGIN;

    public String getLOGIN() {
        return LOGIN;
    }

    public void setLOGIN(String LOGIN) {
        this.LOGIN = LOGIN;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }
}
