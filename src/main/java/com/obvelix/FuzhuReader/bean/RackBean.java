/*
 * Holds one result as plain mutable objects: a top level with an int code, a message, an empty
 * user-info part and a data part. Under the data part sit a string, three lists of item records
 * and one holder of three nested lists. Nothing is computed; each getter returns its field and
 * each setter stores the argument as given, so lists are shared with whoever passed them in.
 * Callers reach items by walking getDATA(), then a list getter, then the item getters, checking
 * each step for null because no field is initialised.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Top-level holder; a freshly built instance has RETCODE 0 and every reference field null until a
 * setter or a filling step sets it. If a name-matching mapper fills these objects, renaming a
 * field changes which key fills it.
 */
public class RackBean {

    /**
     * Kept as int, so an absent value and a real 0 both read back as 0; callers cannot tell them
     * apart from this field alone.
     */
    private int RETCODE;
    private String MSG;
    /**
     * Typed as USERINFOBean, which declares no fields, so nothing readable can come through this
     * part; only null versus non-null can be observed.
     */
    private USERINFOBean USERINFO;
    /**
     * Root of all list data; getDATA() returns null until setDATA() is called, so every path into
     * the lists starts with a null check on this value.
     */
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

    /**
     * Stores the reference itself, so later changes made through the caller's DATABean are seen by
     * this object too.
     */
    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Has no members, so an instance holds nothing beyond its identity; any value read from
     * USERINFO must first get a field here.
     */
    public static class USERINFOBean {
    }

    /**
     * Groups the data part: the PN string, one COMMENDBean, and three lists whose item types share
     * field names but not field types.
     */
    public static class DATABean {

        /**
         * Plain string with no parsing or checks here; null until set.
         */
        private String PN;
        /**
         * Holds one COMMENDBean, not a list; the actual lists live inside it as SORTLIST_10,
         * SORTLIST_20 and SORTLIST_50.
         */
        private COMMENDBean COMMENDLIST;
        /**
         * Items are TIPLISTBean, whose fields are all String, so numeric-looking values such as
         * KEYID stay text and need parsing before arithmetic or int comparison.
         */
        private List<TIPLISTBean> TIPLIST;
        /**
         * Items are KEYLISTBean, which has the same eighteen field names as TIPLISTBean but int
         * for ten of them; moving a value across needs conversion, e.g. a TIPLISTBean KEYID of
         * "12" becomes int 12 through Integer.parseInt, which throws NumberFormatException on
         * non-numeric text.
         */
        private List<KEYLISTBean> KEYLIST;
        /**
         * Items are UCLISTBean, a nine-field subset in which CNUM is an int, unlike the String
         * CNUM in the other three item types.
         */
        private List<UCLISTBean> UCLIST;

        public String getPN() {
            return PN;
        }

        public void setPN(String PN) {
            this.PN = PN;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean; null if never set, empty if set to an empty list.
         */
        public List<TIPLISTBean> getTIPLIST() {
            return TIPLIST;
        }

        public void setTIPLIST(List<TIPLISTBean> TIPLIST) {
            this.TIPLIST = TIPLIST;
        }

        public List<KEYLISTBean> getKEYLIST() {
            return KEYLIST;
        }

        public void setKEYLIST(List<KEYLISTBean> KEYLIST) {
            this.KEYLIST = KEYLIST;
        }

        public List<UCLISTBean> getUCLIST() {
            return UCLIST;
        }

        public void setUCLIST(List<UCLISTBean> UCLIST) {
            this.UCLIST = UCLIST;
        }

        public COMMENDBean getCOMMENDLIST() {
            return COMMENDLIST;
        }

        public void setCOMMENDLIST(COMMENDBean COMMENDLIST) {
            this.COMMENDLIST = COMMENDLIST;
        }

        /**
         * Every field is a String, including the id, flag and number fields that are int in
         * KEYLISTBean and SORTLISTBean; a missing value reads as null here, not 0.
         */
        public static class TIPLISTBean {

            private String CNUM;
            private String KEYID;
            private String KEYNAME;
            private String AUTHORID;
            private String AUTHORNAME;
            /**
             * Flag kept as text, so tests must use equals on the string; == on String compares
             * references, not contents.
             */
            private String ISBOUGHT;
            private String ISVIP;
            private String COVERURL;
            private String MCID;
            private String MCNAME;
            private String MCNO;
            private String MCTYPE;
            private String NCID;
            private String NCNAME;
            private String NCTYPE;
            /**
             * INTUPTIME and INTADMINTIME are String in every item type that declares them, so any
             * time arithmetic needs parsing first.
             */
            private String INTUPTIME;
            private String INTADMINTIME;
            private String SUBJECT;

            public String getCNUM() {
                return CNUM;
            }

            public void setCNUM(String CNUM) {
                this.CNUM = CNUM;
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

            public String getISBOUGHT() {
                return ISBOUGHT;
            }

            public void setISBOUGHT(String ISBOUGHT) {
                this.ISBOUGHT = ISBOUGHT;
            }

            public String getISVIP() {
                return ISVIP;
            }

            public void setISVIP(String ISVIP) {
                this.ISVIP = ISVIP;
            }

            public String getCOVERURL() {
                return COVERURL;
            }

            public void setCOVERURL(String COVERURL) {
                this.COVERURL = COVERURL;
            }

            public String getMCID() {
                return MCID;
            }

            public void setMCID(String MCID) {
                this.MCID = MCID;
            }

            public String getMCNAME() {
                return MCNAME;
            }

            public void setMCNAME(String MCNAME) {
                this.MCNAME = MCNAME;
            }

            public String getMCNO() {
                return MCNO;
            }

            public void setMCNO(String MCNO) {
                this.MCNO = MCNO;
            }

            public String getMCTYPE() {
                return MCTYPE;
            }

            public void setMCTYPE(String MCTYPE) {
                this.MCTYPE = MCTYPE;
            }

            public String getNCID() {
                return NCID;
            }

            public void setNCID(String NCID) {
                this.NCID = NCID;
            }

            public String getNCNAME() {
                return NCNAME;
            }

            public void setNCNAME(String NCNAME) {
                this.NCNAME = NCNAME;
            }

            public String getNCTYPE() {
                return NCTYPE;
            }

            public void setNCTYPE(String NCTYPE) {
                this.NCTYPE = NCTYPE;
            }

            public String getINTUPTIME() {
                return INTUPTIME;
            }

            public void setINTUPTIME(String INTUPTIME) {
                this.INTUPTIME = INTUPTIME;
            }

            public String getINTADMINTIME() {
                return INTADMINTIME;
            }

            public void setINTADMINTIME(String INTADMINTIME) {
                this.INTADMINTIME = INTADMINTIME;
            }

            public String getSUBJECT() {
                return SUBJECT;
            }

            public void setSUBJECT(String SUBJECT) {
                this.SUBJECT = SUBJECT;
            }
        }

        /**
         * Same field names as TIPLISTBean and SORTLISTBean, and its field types match SORTLISTBean
         * exactly, so values copy between those two one to one without conversion.
         */
        public static class KEYLISTBean {

            /**
             * CNUM stays a String here while the neighbouring id fields are int.
             */
            private String CNUM;
            /**
             * int field: defaults to 0 when never set, so 0 cannot be told apart from an absent
             * value.
             */
            private int KEYID;
            private String KEYNAME;
            private int AUTHORID;
            private String AUTHORNAME;
            /**
             * ISBOUGHT and ISVIP are plain ints with no range check; the setters accept any int,
             * not only 0 or 1.
             */
            private int ISBOUGHT;
            private int ISVIP;
            private String COVERURL;
            private int MCID;
            private String MCNAME;
            private int MCNO;
            private int MCTYPE;
            private int NCID;
            private String NCNAME;
            private int NCTYPE;
            private String INTUPTIME;
            private String INTADMINTIME;
            private int SUBJECT;

            public String getCNUM() {
                return CNUM;
            }

            public void setCNUM(String CNUM) {
                this.CNUM = CNUM;
            }

            public int getKEYID() {
                return KEYID;
            }

            public void setKEYID(int KEYID) {
                this.KEYID = KEYID;
            }

            public String getKEYNAME() {
                return KEYNAME;
            }

            public void setKEYNAME(String KEYNAME) {
                this.KEYNAME = KEYNAME;
            }

            public int getAUTHORID() {
                return AUTHORID;
            }

            public void setAUTHORID(int AUTHORID) {
                this.AUTHORID = AUTHORID;
            }

            public String getAUTHORNAME() {
                return AUTHORNAME;
            }

            public void setAUTHORNAME(String AUTHORNAME) {
                this.AUTHORNAME = AUTHORNAME;
            }

            public int getISBOUGHT() {
                return ISBOUGHT;
            }

            public void setISBOUGHT(int ISBOUGHT) {
                this.ISBOUGHT = ISBOUGHT;
            }

            public int getISVIP() {
                return ISVIP;
            }

            public void setISVIP(int ISVIP) {
                this.ISVIP = ISVIP;
            }

            public String getCOVERURL() {
                return COVERURL;
            }

            public void setCOVERURL(String COVERURL) {
                this.COVERURL = COVERURL;
            }

            public int getMCID() {
                return MCID;
            }

            public void setMCID(int MCID) {
                this.MCID = MCID;
            }

            public String getMCNAME() {
                return MCNAME;
            }

            public void setMCNAME(String MCNAME) {
                this.MCNAME = MCNAME;
            }

            public int getMCNO() {
                return MCNO;
            }

            public void setMCNO(int MCNO) {
                this.MCNO = MCNO;
            }

            public int getMCTYPE() {
                return MCTYPE;
            }

            public void setMCTYPE(int MCTYPE) {
                this.MCTYPE = MCTYPE;
            }

            public int getNCID() {
                return NCID;
            }

            public void setNCID(int NCID) {
                this.NCID = NCID;
            }

            public String getNCNAME() {
                return NCNAME;
            }

            public void setNCNAME(String NCNAME) {
                this.NCNAME = NCNAME;
            }

            public int getNCTYPE() {
                return NCTYPE;
            }

            public void setNCTYPE(int NCTYPE) {
                this.NCTYPE = NCTYPE;
            }

            public String getINTUPTIME() {
                return INTUPTIME;
            }

            public void setINTUPTIME(String INTUPTIME) {
                this.INTUPTIME = INTUPTIME;
            }

            public String getINTADMINTIME() {
                return INTADMINTIME;
            }

            public void setINTADMINTIME(String INTADMINTIME) {
                this.INTADMINTIME = INTADMINTIME;
            }

            public int getSUBJECT() {
                return SUBJECT;
            }

            public void setSUBJECT(int SUBJECT) {
                this.SUBJECT = SUBJECT;
            }
        }

        /**
         * Smallest item type: it has no name, author, cover, admin-time or MC fields, so code that
         * treats UCLIST items like KEYLIST items must handle those fields being absent.
         */
        public static class UCLISTBean {

            /**
             * int here versus String in the other item types; a CNUM of "3" in a TIPLISTBean
             * matches 3 here only after parsing.
             */
            private int CNUM;
            private int KEYID;
            private int ISBOUGHT;
            private int ISVIP;
            private int NCID;
            /**
             * NCNAME and INTUPTIME are the only String fields in this type; the other seven are
             * int.
             */
            private String NCNAME;
            private int NCTYPE;
            private String INTUPTIME;
            private int SUBJECT;

            public int getCNUM() {
                return CNUM;
            }

            public void setCNUM(int CNUM) {
                this.CNUM = CNUM;
            }

            public int getKEYID() {
                return KEYID;
            }

            public void setKEYID(int KEYID) {
                this.KEYID = KEYID;
            }

            public int getISBOUGHT() {
                return ISBOUGHT;
            }

            public void setISBOUGHT(int ISBOUGHT) {
                this.ISBOUGHT = ISBOUGHT;
            }

            public int getISVIP() {
                return ISVIP;
            }

            public void setISVIP(int ISVIP) {
                this.ISVIP = ISVIP;
            }

            public int getNCID() {
                return NCID;
            }

            public void setNCID(int NCID) {
                this.NCID = NCID;
            }

            public String getNCNAME() {
                return NCNAME;
            }

            public void setNCNAME(String NCNAME) {
                this.NCNAME = NCNAME;
            }

            public int getNCTYPE() {
                return NCTYPE;
            }

            public void setNCTYPE(int NCTYPE) {
                this.NCTYPE = NCTYPE;
            }

            public String getINTUPTIME() {
                return INTUPTIME;
            }

            public void setINTUPTIME(String INTUPTIME) {
                this.INTUPTIME = INTUPTIME;
            }

            public int getSUBJECT() {
                return SUBJECT;
            }

            public void setSUBJECT(int SUBJECT) {
                this.SUBJECT = SUBJECT;
            }
        }

        /**
         * Holds three list-of-lists fields that differ only in their name suffix; each outer list
         * holds inner lists of SORTLISTBean, so reaching one item takes two indexes, e.g.
         * getSORTLIST_10().get(0).get(2) is the third item of the first inner list.
         */
        public static class COMMENDBean {
            /**
             * Package-private, unlike every other field in this file, so classes in
             * com.obvelix.FuzhuReader.bean can read and write it without the accessors.
             */
            List<List<SORTLISTBean>> SORTLIST_10;
            List<List<SORTLISTBean>> SORTLIST_20;
            List<List<SORTLISTBean>> SORTLIST_50;

            /**
             * Returns the outer list as stored; either level may be null or empty, so check both
             * before indexing.
             */
            public List<List<SORTLISTBean>> getSORTLIST_10() {
                return SORTLIST_10;
            }

            public void setSORTLIST_10(List<List<SORTLISTBean>> SORTLIST_10) {
                this.SORTLIST_10 = SORTLIST_10;
            }

            public List<List<SORTLISTBean>> getSORTLIST_20() {
                return SORTLIST_20;
            }

            public void setSORTLIST_20(List<List<SORTLISTBean>> SORTLIST_20) {
                this.SORTLIST_20 = SORTLIST_20;
            }

            public List<List<SORTLISTBean>> getSORTLIST_50() {
                return SORTLIST_50;
            }

            public void setSORTLIST_50(List<List<SORTLISTBean>> SORTLIST_50) {
                this.SORTLIST_50 = SORTLIST_50;
            }

            /**
             * Same eighteen fields and types as KEYLISTBean but a separate class, so a KEYLISTBean
             * cannot be passed where a SORTLISTBean is expected without copying each field.
             */
            public static class SORTLISTBean{

                private String CNUM;
                private int KEYID;
                private String KEYNAME;
                private int AUTHORID;
                private String AUTHORNAME;
                private int ISBOUGHT;
                private int ISVIP;
                private String COVERURL;
                private int MCID;
                private String MCNAME;
                private int MCNO;
                private int MCTYPE;
                private int NCID;
                private String NCNAME;
                private int NCTYPE;
                private String INTUPTIME;
                private String INTADMINTIME;
                private int SUBJECT;

                public String getCNUM() {
                    return CNUM;
                }

                public void setCNUM(String CNUM) {
                    this.CNUM = CNUM;
                }

                public int getKEYID() {
                    return KEYID;
                }

                public void setKEYID(int KEYID) {
                    this.KEYID = KEYID;
                }

                public String getKEYNAME() {
                    return KEYNAME;
                }

                public void setKEYNAME(String KEYNAME) {
                    this.KEYNAME = KEYNAME;
                }

                public int getAUTHORID() {
                    return AUTHORID;
                }

                public void setAUTHORID(int AUTHORID) {
                    this.AUTHORID = AUTHORID;
                }

                public String getAUTHORNAME() {
                    return AUTHORNAME;
                }

                public void setAUTHORNAME(String AUTHORNAME) {
                    this.AUTHORNAME = AUTHORNAME;
                }

                public int getISBOUGHT() {
                    return ISBOUGHT;
                }

                public void setISBOUGHT(int ISBOUGHT) {
                    this.ISBOUGHT = ISBOUGHT;
                }

                public int getISVIP() {
                    return ISVIP;
                }

                public void setISVIP(int ISVIP) {
                    this.ISVIP = ISVIP;
                }

                public String getCOVERURL() {
                    return COVERURL;
                }

                public void setCOVERURL(String COVERURL) {
                    this.COVERURL = COVERURL;
                }

                public int getMCID() {
                    return MCID;
                }

                public void setMCID(int MCID) {
                    this.MCID = MCID;
                }

                public String getMCNAME() {
                    return MCNAME;
                }

                public void setMCNAME(String MCNAME) {
                    this.MCNAME = MCNAME;
                }

                public int getMCNO() {
                    return MCNO;
                }

                public void setMCNO(int MCNO) {
                    this.MCNO = MCNO;
                }

                public int getMCTYPE() {
                    return MCTYPE;
                }

                public void setMCTYPE(int MCTYPE) {
                    this.MCTYPE = MCTYPE;
                }

                public int getNCID() {
                    return NCID;
                }

                public void setNCID(int NCID) {
                    this.NCID = NCID;
                }

                public String getNCNAME() {
                    return NCNAME;
                }

                public void setNCNAME(String NCNAME) {
                    this.NCNAME = NCNAME;
                }

                public int getNCTYPE() {
                    return NCTYPE;
                }

                public void setNCTYPE(int NCTYPE) {
                    this.NCTYPE = NCTYPE;
                }

                public String getINTUPTIME() {
                    return INTUPTIME;
                }

                public void setINTUPTIME(String INTUPTIME) {
                    this.INTUPTIME = INTUPTIME;
                }

                public String getINTADMINTIME() {
                    return INTADMINTIME;
                }

                public void setINTADMINTIME(String INTADMINTIME) {
                    this.INTADMINTIME = INTADMINTIME;
                }

                public int getSUBJECT() {
                    return SUBJECT;
                }

                public void setSUBJECT(int SUBJECT) {
                    this.SUBJECT = SUBJECT;
                }
            }
        }


    }
}
