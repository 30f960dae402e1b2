/*
 * Holds a list of summary records, SHEETLISTBean, alongside two String values, LOGIN and SHEETNUM,
 * all plain fields behind getters and setters with no logic.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class SprayerListBean {


    private String LOGIN;
    /**
     * SHEETNUM is text, not an int, and nothing here ties it to the size of SHEETLIST; a reader
     * wanting a count must parse it, and it is null if never set.
     */
    private String SHEETNUM;
    private List<SHEETLISTBean> SHEETLIST;

    public String getLOGIN() {
        return LOGIN;
    }

    public void setLOGIN(String LOGIN) {
        this.LOGIN = LOGIN;
    }

    public String getSHEETNUM() {
        return SHEETNUM;
    }

    public void setSHEETNUM(String SHEETNUM) {
        this.SHEETNUM = SHEETNUM;
    }

    public List<SHEETLISTBean> getSHEETLIST() {
        return SHEETLIST;
    }

    public void setSHEETLIST(List<SHEETLISTBean> SHEETLIST) {
        this.SHEETLIST = SHEETLIST;
    }

    /**
     * Has four fields with the same names as SprayerDetailBean.SHEETINFOBean (SSTATE, SDESC,
     * POSTTIME, SID) but is its own type, so values must be copied field by field between them.
     */
    public static class SHEETLISTBean {


        private String SSTATE;
        private String SDESC;
        private String POSTTIME;
        private String SID;

        public String getSSTATE() {
            return SSTATE;
        }

        public void setSSTATE(String SSTATE) {
            this.SSTATE = SSTATE;
        }

        public String getSDESC() {
            return SDESC;
        }

        public void setSDESC(String SDESC) {
            this.SDESC = SDESC;
        }

        public String getPOSTTIME() {
            return POSTTIME;
        }

        public void setPOSTTIME(String POSTTIME) {
            this.POSTTIME = POSTTIME;
        }

        public String getSID() {
            return SID;
        }

        public void setSID(String SID) {
            this.SID = SID;
        }
    }
}
