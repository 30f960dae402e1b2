/*
 * Holds a response with RETCODE, MSG, an empty USERINFO object and a DATA object of eighteen
 * fields: string and integer ids, names, states, a cover URL, a word count, and the id, name and
 * content of one chapter, plus the id of another. Every member is a field with a getter and
 * setter, and nothing is computed. The outer class and both nested types implement Serializable,
 * so a whole instance, DATA included, can be written through Java serialization.
 */
package com.obvelix.FuzhuReader.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping any field changes it, and a serialized form written before such a change cannot be read
 * back.
 */
public class LastchapterInfo implements Serializable {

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
     * Has no fields, so USERINFO carries no data even when set.
     */
    public static class USERINFOBean implements Serializable {
    }

    /**
     * Declares no serialVersionUID of its own, so its fields are bound by the same rule as the
     * outer class.
     */
    public static class DATABean implements Serializable {

        /**
         * RAID is a String, but BID, RBID and the chapter ids below are ints. Callers that compare
         * ids must convert one side.
         */
        private String RAID;
        private String RANAME;
        private String RNEWCHAPTER;
        private String RINTUPTIME;
        /**
         * BID, BNAME and STATE lack the R prefix the other fields use. They are separate values
         * from RBID, RBNAME and RSTATE, not aliases of them.
         */
        private int BID;
        private String BNAME;
        private int STATE;
        private int RPN;
        private int RBID;
        private String RBNAME;
        private String RCOVERURL;
        private String RBTNAME;
        private int RSTATE;
        /**
         * An unset RWORDNUM reads as 0, which cannot be told apart from a real count of zero.
         */
        private int RWORDNUM;
        private int RFIRSTCID;
        private String RFIRSTCNAME;
        /**
         * Holds the full text of one chapter, so serializing this object also copies that text.
         */
        private String RFIRSTCCONTENT;
        /**
         * Only an id is kept for this second chapter. There is no name or content field like those
         * of the RFIRSTC group.
         */
        private int RSECONDCID;

        public String getRAID() {
            return RAID;
        }

        public void setRAID(String RAID) {
            this.RAID = RAID;
        }

        public String getRANAME() {
            return RANAME;
        }

        public void setRANAME(String RANAME) {
            this.RANAME = RANAME;
        }

        public String getRNEWCHAPTER() {
            return RNEWCHAPTER;
        }

        public void setRNEWCHAPTER(String RNEWCHAPTER) {
            this.RNEWCHAPTER = RNEWCHAPTER;
        }

        public String getRINTUPTIME() {
            return RINTUPTIME;
        }

        public void setRINTUPTIME(String RINTUPTIME) {
            this.RINTUPTIME = RINTUPTIME;
        }

        public int getBID() {
            return BID;
        }

        public void setBID(int BID) {
            this.BID = BID;
        }

        public String getBNAME() {
            return BNAME;
        }

        public void setBNAME(String BNAME) {
            this.BNAME = BNAME;
        }

        public int getSTATE() {
            return STATE;
        }

        public void setSTATE(int STATE) {
            this.STATE = STATE;
        }

        public int getRPN() {
            return RPN;
        }

        public void setRPN(int RPN) {
            this.RPN = RPN;
        }

        public int getRBID() {
            return RBID;
        }

        public void setRBID(int RBID) {
            this.RBID = RBID;
        }

        public String getRBNAME() {
            return RBNAME;
        }

        public void setRBNAME(String RBNAME) {
            this.RBNAME = RBNAME;
        }

        public String getRCOVERURL() {
            return RCOVERURL;
        }

        public void setRCOVERURL(String RCOVERURL) {
            this.RCOVERURL = RCOVERURL;
        }

        public String getRBTNAME() {
            return RBTNAME;
        }

        public void setRBTNAME(String RBTNAME) {
            this.RBTNAME = RBTNAME;
        }

        public int getRSTATE() {
            return RSTATE;
        }

        public void setRSTATE(int RSTATE) {
            this.RSTATE = RSTATE;
        }

        public int getRWORDNUM() {
            return RWORDNUM;
        }

        public void setRWORDNUM(int RWORDNUM) {
            this.RWORDNUM = RWORDNUM;
        }

        public int getRFIRSTCID() {
            return RFIRSTCID;
        }

        public void setRFIRSTCID(int RFIRSTCID) {
            this.RFIRSTCID = RFIRSTCID;
        }

        public String getRFIRSTCNAME() {
            return RFIRSTCNAME;
        }

        public void setRFIRSTCNAME(String RFIRSTCNAME) {
            this.RFIRSTCNAME = RFIRSTCNAME;
        }

        public String getRFIRSTCCONTENT() {
            return RFIRSTCCONTENT;
        }

        public void setRFIRSTCCONTENT(String RFIRSTCCONTENT) {
            this.RFIRSTCCONTENT = RFIRSTCCONTENT;
        }

        /**
         * Returns 0 when the field was never set, as with every int getter here.
         */
        public int getRSECONDCID() {
            return RSECONDCID;
        }

        public void setRSECONDCID(int RSECONDCID) {
            this.RSECONDCID = RSECONDCID;
        }
    }
}
