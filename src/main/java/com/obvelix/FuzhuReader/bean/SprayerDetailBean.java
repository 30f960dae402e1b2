/*
 * Holds two lists of flat records, SHEETINFOBean and REPLYLISTBean, each a set of String fields
 * with one getter and one setter per field. Nothing here validates, copies or defaults a value, so
 * every field and both lists stay null until a setter runs.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class SprayerDetailBean {
    /**
     * The getter and setter pass this list reference through unchanged, so a caller that edits the
     * returned list edits the bean's own list, and a null passed in is stored as null.
     */
    private List<SHEETINFOBean> SHEETINFO;
    private List<REPLYLISTBean> REPLYLIST;

    public List<SHEETINFOBean> getSHEETINFO() {
        return SHEETINFO;
    }

    public void setSHEETINFO(List<SHEETINFOBean> SHEETINFO) {
        this.SHEETINFO = SHEETINFO;
    }

    public List<REPLYLISTBean> getREPLYLIST() {
        return REPLYLIST;
    }

    public void setREPLYLIST(List<REPLYLISTBean> REPLYLIST) {
        this.REPLYLIST = REPLYLIST;
    }

    /**
     * Every field, including POSTTIME, ISURGENT and SSTATE, is kept as raw String text; no parsing
     * into numbers, flags or dates happens here, so readers must convert the text and handle null
     * themselves.
     */
    public static class SHEETINFOBean {

        private String SSTATE;
        private String ISURGENT;
        private String SDESC;
        private String UID;
        private String UNAME;
        private String POSTTIME;
        private String SID;

        public String getSSTATE() {
            return SSTATE;
        }

        public void setSSTATE(String SSTATE) {
            this.SSTATE = SSTATE;
        }

        public String getISURGENT() {
            return ISURGENT;
        }

        public void setISURGENT(String ISURGENT) {
            this.ISURGENT = ISURGENT;
        }

        public String getSDESC() {
            return SDESC;
        }

        public void setSDESC(String SDESC) {
            this.SDESC = SDESC;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getUNAME() {
            return UNAME;
        }

        public void setUNAME(String UNAME) {
            this.UNAME = UNAME;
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

    /**
     * Shares the UID, UNAME and POSTTIME field names with SHEETINFOBean but is a separate type
     * with no common parent, so code cannot treat the two interchangeably.
     */
    public static class REPLYLISTBean {

        private String POSTCONTENT;
        private String UID;
        private String UNAME;
        private String POSTTIME;

        public String getPOSTCONTENT() {
            return POSTCONTENT;
        }

        public void setPOSTCONTENT(String POSTCONTENT) {
            this.POSTCONTENT = POSTCONTENT;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getUNAME() {
            return UNAME;
        }

        public void setUNAME(String UNAME) {
            this.UNAME = UNAME;
        }

        public String getPOSTTIME() {
            return POSTTIME;
        }

        public void setPOSTTIME(String POSTTIME) {
            this.POSTTIME = POSTTIME;
        }
    }
}
