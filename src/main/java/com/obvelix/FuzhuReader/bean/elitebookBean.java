/*
 * Holds one parsed server reply: an int return code, a message, a user-info object with no fields,
 * and a data block with two lists. LMLIST holds sections that each carry their own BOOKS list, and
 * BANNERS is a separate flat list. Every class here only stores and returns values through
 * getter/setter pairs, with no checks or defaults. Unset objects and lists therefore read back as
 * null, and WORDNUM as 0. Reaching a book means going from DATA to LMLIST to one section's BOOKS,
 * and any of these links may be null.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class elitebookBean {

    /**
     * Primitive int, so it reads 0 when never set and an absent code cannot be told apart from a
     * real 0.
     */
    private int RETCODE;
    private String MSG;
    /**
     * Its class declares no members, so this carries nothing except being present or null.
     */
    private USERINFOBean USERINFO;
    /**
     * Null until setDATA runs, so callers must check it before reaching either list.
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

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Declares no fields, so any values meant for it have nowhere to be stored.
     */
    public static class USERINFOBean {
    }

    /**
     * Two independent lists; neither is created here, so both start null and an absent list
     * differs from an empty one.
     */
    public static class DATABean {
        /**
         * Each element is one section with its own BOOKS list; order is kept exactly as it was
         * set.
         */
        private List<LISTBean> LMLIST;
        private List<BANNERSBean> BANNERS;

        /**
         * Returns the stored list object itself, so changes a caller makes through it show up in
         * this bean.
         */
        public List<LISTBean> getLMLIST() {
            return LMLIST;
        }

        public void setLMLIST(List<LISTBean> LMLIST) {
            this.LMLIST = LMLIST;
        }

        public List<BANNERSBean> getBANNERS() {
            return BANNERS;
        }

        public void setBANNERS(List<BANNERSBean> BANNERS) {
            this.BANNERS = BANNERS;
        }

        /**
         * One section: id, name and type kept as raw strings, plus the books shown under it.
         */
        public static class LISTBean {

            private String LMID;
            private String LMNAME;
            /**
             * Kept as a string and not interpreted here; any comparison against known types
             * happens in the reader.
             */
            private String LMTYPE;
            /**
             * May be null for a section with no books set, so iterate only after a null check.
             */
            private List<BOOKSBean> BOOKS;

            public String getLMID() {
                return LMID;
            }

            public void setLMID(String LMID) {
                this.LMID = LMID;
            }

            public String getLMNAME() {
                return LMNAME;
            }

            public void setLMNAME(String LMNAME) {
                this.LMNAME = LMNAME;
            }

            public String getLMTYPE() {
                return LMTYPE;
            }

            public void setLMTYPE(String LMTYPE) {
                this.LMTYPE = LMTYPE;
            }

            public List<BOOKSBean> getBOOKS() {
                return BOOKS;
            }

            public void setBOOKS(List<BOOKSBean> BOOKS) {
                this.BOOKS = BOOKS;
            }

            /**
             * One book entry; every field is a String except WORDNUM, so numeric-looking values
             * such as HOTDEGREE must be parsed by the reader.
             */
            public static class BOOKSBean {
                private String AUTHORID;
                private String AUTHORNAME;
                private String KEYID;
                private String KEYNAME;
                private String KEYNO;
                private String CONTENT;
                private String KEYTYPE;
                /**
                 * A String, so sorting by it as a number needs parsing first, and text that is not
                 * a number would make that parse fail.
                 */
                private String HOTDEGREE;
                private String SUBJECT;
                /**
                 * Int with default 0, so a book whose count was never set shows 0 words.
                 */
                private int WORDNUM;
                /**
                 * Stored as given with no URL validation; it may be null or empty.
                 */
                private String COVERURL;

                public String getKEYNO() {
                    return KEYNO;
                }

                public void setKEYNO(String KEYNO) {
                    this.KEYNO = KEYNO;
                }

                public String getHOTDEGREE() {
                    return HOTDEGREE;
                }

                public void setHOTDEGREE(String HOTDEGREE) {
                    this.HOTDEGREE = HOTDEGREE;
                }

                public String getSUBJECT() {
                    return SUBJECT;
                }

                public void setSUBJECT(String SUBJECT) {
                    this.SUBJECT = SUBJECT;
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

                public String getKEYTYPE() {
                    return KEYTYPE;
                }

                public void setKEYTYPE(String KEYTYPE) {
                    this.KEYTYPE = KEYTYPE;
                }

                public int getWORDNUM() {
                    return WORDNUM;
                }

                public void setWORDNUM(int WORDNUM) {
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

        /**
         * One banner: target id and type plus link and image strings, all stored unchecked and
         * null until set.
         */
        public static class BANNERSBean {

            private String OBJID;
            private String OBJTYPE;
            private String BANNERURL;
            private String BANNERIMG;

            public String getBANNERIMG() {
                return BANNERIMG;
            }

            public void setBANNERIMG(String BANNERIMG) {
                this.BANNERIMG = BANNERIMG;
            }

            public String getOBJTYPE() {
                return OBJTYPE;
            }

            public void setOBJTYPE(String OBJTYPE) {
                this.OBJTYPE = OBJTYPE;
            }

            public String getOBJID() {
                return OBJID;
            }

            public void setOBJID(String OBJID) {
                this.OBJID = OBJID;
            }

            public String getBANNERURL() {
                return BANNERURL;
            }

            public void setBANNERURL(String BANNERURL) {
                this.BANNERURL = BANNERURL;
            }
        }
    }
}
