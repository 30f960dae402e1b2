/*
 * Holds a nested result as plain mutable objects: an int code, a message, an empty user-info part
 * and a data part whose only content is a list of TOPLISTBean groups. Each group carries three
 * strings and a list of BOOKSBean entries, each entry made of eleven String fields. Callers walk
 * getDATA(), getTOPLIST(), then getBOOKS() on each group, checking for null at each step since no
 * field is initialised.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class RankCommbooksBean {

    /**
     * int code; reads 0 both when set to 0 and when never set.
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
     * No members, so USERINFO carries nothing readable beyond null or not.
     */
    public static class USERINFOBean {
    }

    public static class DATABean {
        /**
         * Only content of the data part; null until setTOPLIST() is called.
         */
        private List<TOPLISTBean> TOPLIST;

        public List<TOPLISTBean> getTOPLIST() {
            return TOPLIST;
        }

        public void setTOPLIST(List<TOPLISTBean> TOPLIST) {
            this.TOPLIST = TOPLIST;
        }

        /**
         * RANK, TITLE and CHECK are all Strings with no parsing, so RANK sorts as text unless
         * parsed; in String order "10" comes before "2".
         */
        public static class TOPLISTBean {

            private String RANK;
            private String TITLE;
            private String CHECK;
            /**
             * Entries are stored in a field named SUBJECTS but reached only through getBOOKS() and
             * setBOOKS(); code matching by field name sees SUBJECTS, code matching by accessor
             * name sees BOOKS.
             */
            private List<BOOKSBean> SUBJECTS;

            public String getRANK() {
                return RANK;
            }

            public void setRANK(String RANK) {
                this.RANK = RANK;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getCHECK() {
                return CHECK;
            }

            public void setCHECK(String CHECK) {
                this.CHECK = CHECK;
            }

            /**
             * Returns the SUBJECTS list itself, so changes made through it affect this group.
             */
            public List<BOOKSBean> getBOOKS() {
                return SUBJECTS;
            }

            public void setBOOKS(List<BOOKSBean> BOOKS) {
                this.SUBJECTS = BOOKS;
            }

            /**
             * Every field is a String, including KEYNO, KEYID, AUTHORID and WORDNUM, so ids and
             * counts need parsing before arithmetic; Integer.parseInt throws on non-numeric text.
             */
            public static class BOOKSBean {

                private String SUBJECT;
                private String KEYNO;
                private String KEYID;
                private String KEYNAME;
                private String CONTENT;
                private String AUTHORID;
                private String AUTHORNAME;
                private String ISVIP;
                private String KEYTYPE;
                private String WORDNUM;
                private String COVERURL;

                public String getSUBJECT() {
                    return SUBJECT;
                }

                public void setSUBJECT(String SUBJECT) {
                    this.SUBJECT = SUBJECT;
                }

                public String getKEYNO() {
                    return KEYNO;
                }

                public void setKEYNO(String KEYNO) {
                    this.KEYNO = KEYNO;
                }

                public String getKEYID() {
                    return KEYID;
                }

                public void setKEYID(String KEYID) {
                    this.KEYID = KEYID;
                }

                public String getKEYNAME() {
                    return KEYNAME;
                }

                public void setKEYNAME(String KEYNAME) {
                    this.KEYNAME = KEYNAME;
                }

                public String getCONTENT() {
                    return CONTENT;
                }

                public void setCONTENT(String CONTENT) {
                    this.CONTENT = CONTENT;
                }

                public String getAUTHORID() {
                    return AUTHORID;
                }

                public void setAUTHORID(String AUTHORID) {
                    this.AUTHORID = AUTHORID;
                }

                public String getAUTHORNAME() {
                    return AUTHORNAME;
                }

                public void setAUTHORNAME(String AUTHORNAME) {
                    this.AUTHORNAME = AUTHORNAME;
                }

                public String getISVIP() {
                    return ISVIP;
                }

                public void setISVIP(String ISVIP) {
                    this.ISVIP = ISVIP;
                }

                public String getKEYTYPE() {
                    return KEYTYPE;
                }

                public void setKEYTYPE(String KEYTYPE) {
                    this.KEYTYPE = KEYTYPE;
                }

                public String getWORDNUM() {
                    return WORDNUM;
                }

                public void setWORDNUM(String WORDNUM) {
                    this.WORDNUM = WORDNUM;
                }

                public String getCOVERURL() {
                    return COVERURL;
                }

                public void setCOVERURL(String COVERURL) {
                    this.COVERURL = COVERURL;
                }
            }
        }
    }
}
