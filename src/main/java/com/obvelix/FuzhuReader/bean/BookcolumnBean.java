/*
 * Models a response whose DATA holds LMLIST, a list of LMLISTBean entries. Each entry has LMID,
 * LMNAME, LMTYPE and a BOOKS list of BOOKSBean rows. Every leaf value, including the ids and
 * WORDNUM, is a String, so any numeric use means parsing in the caller. Readers go from
 * getRETCODE() to getDATA(), then iterate getLMLIST() and each entry's getBOOKS(). The accessors
 * only store and return fields.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class BookcolumnBean {


    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : []
     * DATA : {"LMLIST":[{"LMID":"1","LMNAME":"本周最热","LMTYPE":"1","BOOKS":[{"SUBJECT":"0","KEYID":"1","KEYNAME":"唐","CONTENT":"书名丨唐","AUTHORID":"1","AUTHORNAME":"","KEYTYPE":"1","WORDNUM":"1222","COVERURL":""},{"SUBJECT":"0","KEYID":"10","KEYNAME":"罗马","CONTENT":"书名丨罗马","AUTHORID":"10","AUTHORNAME":"","KEYTYPE":"2","WORDNUM":"1222","COVERURL":""}]},{"LMID":"2","LMNAME":"主编强推","LMTYPE":"1","BOOKS":[{"SUBJECT":"0","KEYID":"1","KEYNAME":"唐","CONTENT":"书名丨唐","AUTHORID":"1","AUTHORNAME":"","KEYTYPE":"2","WORDNUM":"1222","COVERURL":""},{"SUBJECT":"0","KEYID":"10","KEYNAME":"罗马","CONTENT":"书名丨罗马","AUTHORID":"10","AUTHORNAME":"","KEYTYPE":"2","WORDNUM":"12000","COVERURL":""}]}]}
     */

    private int RETCODE;
    private String MSG;
    /**
     * Marked transient, so serialization that honours the modifier skips it and it stays null
     * unless setUSERINFO is called.
     */
    private transient USERINFOBean USERINFO;
    /**
     * Null when the input has no DATA object, which leaves nothing to iterate.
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
     * Wraps only LMLIST. A null DATA and a null LMLIST both mean there are no entries, so callers
     * must check both levels.
     */
    public static class DATABean {
        private List<LMLISTBean> LMLIST;

        public List<LMLISTBean> getLMLIST() {
            return LMLIST;
        }

        public void setLMLIST(List<LMLISTBean> LMLIST) {
            this.LMLIST = LMLIST;
        }

        /**
         * One entry of LMLIST. In the sample, both entries list BOOKS rows with KEYID 1 and 10 but
         * with different KEYTYPE or WORDNUM values. A KEYID therefore does not pick out a single
         * row across entries.
         */
        public static class LMLISTBean {
            /**
             * LMID : 1
             * LMNAME : 本周最热
             * LMTYPE : 1
             * BOOKS : [{"SUBJECT":"0","KEYID":"1","KEYNAME":"唐","CONTENT":"书名丨唐","AUTHORID":"1","AUTHORNAME":"","KEYTYPE":"1","WORDNUM":"1222","COVERURL":""},{"SUBJECT":"0","KEYID":"10","KEYNAME":"罗马","CONTENT":"书名丨罗马","AUTHORID":"10","AUTHORNAME":"","KEYTYPE":"2","WORDNUM":"1222","COVERURL":""}]
             */

            private String LMID;
            private String LMNAME;
            private String LMTYPE;
            /**
             * Returned as the stored list. It may be null or empty, and callers must handle both
             * before looping.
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
             * One book row made of nine strings. An empty AUTHORNAME or COVERURL, as in the
             * sample, stays an empty string, which differs from the null a missing key leaves.
             */
            public static class BOOKSBean {
                /**
                 * SUBJECT : 0
                 * KEYID : 1
                 * KEYNAME : 唐
                 * CONTENT : 书名丨唐
                 * AUTHORID : 1
                 * AUTHORNAME :
                 * KEYTYPE : 1
                 * WORDNUM : 1222
                 * COVERURL :
                 */

                private String SUBJECT;
                /**
                 * KEYID is text, so matching it against an int id needs String.valueOf or
                 * Integer.parseInt first.
                 */
                private String KEYID;
                private String KEYNAME;
                private String CONTENT;
                private String AUTHORID;
                private String AUTHORNAME;
                private String KEYTYPE;
                /**
                 * WORDNUM is text, not a number: the sample's 1222 and 12000 must pass through
                 * Integer.parseInt before arithmetic. As text, "12000" sorts before "1222".
                 */
                private String WORDNUM;
                private String COVERURL;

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

    /**
     * Declares no fields or methods.
     */
    public static class USERINFOBean {
    }
}
