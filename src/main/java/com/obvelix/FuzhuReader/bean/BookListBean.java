/*
 * Holds one response whose DATA carries a list of GROUPONBOOKSBean entries beside MSG and an int
 * RETCODE. Unlike BookIndexBean, the entries keep SUBJECT, KEYID, AUTHORID, POINTS, MEMBERNUM and
 * ISUNLOCK as ints, so callers get numbers without parsing. The classes only store values and run
 * no checks.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class BookListBean {

    /**
     * DATA : {"GROUPONBOOKS":[{"SUBJECT":1,"KEYID":1,"KEYNAME":"暂无信息","COVERURL":"","AUTHORNAME":"都市热血 独步天下 待他色变。","AUTHORID":1,"POINTS":1000,"CONTENT":"备用,备用","MEMBERNUM":0,"ISUNLOCK":0},{"SUBJECT":1,"KEYID":2,"KEYNAME":"暂无信息","COVERURL":"","AUTHORNAME":"都市热血 独步天下 待他色变。","AUTHORID":1,"POINTS":1000,"CONTENT":"备用,备用","MEMBERNUM":0,"ISUNLOCK":0},{"SUBJECT":1,"KEYID":2,"KEYNAME":"暂无信息","COVERURL":"","AUTHORNAME":"都市热血 独步天下 待他色变。","AUTHORID":1,"POINTS":1000,"CONTENT":"","MEMBERNUM":0,"ISUNLOCK":1}]}
     * USERINFO : {}
     * MSG : 成功
     * RETCODE : 0
     */

    private DATABean DATA;
    private USERINFOBean USERINFO;
    private String MSG;
    /**
     * Defaults to 0 when unset, the same as the sample value.
     */
    private int RETCODE;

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
     * Has no fields, so USERINFO keys are dropped.
     */
    public static class USERINFOBean {
    }

    public static class DATABean {
        /**
         * Null, not empty, when never set. Entries keep the order given and duplicates stay, as
         * with the two sample entries that share KEYID 2.
         */
        private List<GROUPONBOOKSBean> GROUPONBOOKS;

        public List<GROUPONBOOKSBean> getGROUPONBOOKS() {
            return GROUPONBOOKS;
        }

        public void setGROUPONBOOKS(List<GROUPONBOOKSBean> GROUPONBOOKS) {
            this.GROUPONBOOKS = GROUPONBOOKS;
        }

        /**
         * Static nested, so entries can be built without a DATABean.
         */
        public static class GROUPONBOOKSBean {
            /**
             * SUBJECT : 1
             * KEYID : 1
             * KEYNAME : 暂无信息
             * COVERURL :
             * AUTHORNAME : 都市热血 独步天下 待他色变。
             * AUTHORID : 1
             * POINTS : 1000
             * CONTENT : 备用,备用
             * MEMBERNUM : 0
             * ISUNLOCK : 0
             */

            private int SUBJECT;
            /**
             * KEYID is an int, so it compares with ==; BookIndexBean's BOOKTJBean keeps the same
             * key as a String.
             */
            private int KEYID;
            private String KEYNAME;
            /**
             * COVERURL and CONTENT are Strings and may be null when not set; the int fields never
             * are.
             */
            private String COVERURL;
            private String AUTHORNAME;
            /**
             * AUTHORID is an int here but a String in BookIndexBean's BOOKTJBean.
             */
            private int AUTHORID;
            /**
             * POINTS holds an int, so values past 2147483647 cannot be stored.
             */
            private int POINTS;
            private String CONTENT;
            /**
             * MEMBERNUM defaults to 0 when not set.
             */
            private int MEMBERNUM;
            /**
             * ISUNLOCK is an int whose default 0 cannot be told apart from an explicit 0 in the
             * response; the sample uses 0 and 1.
             */
            private int ISUNLOCK;

            public int getSUBJECT() {
                return SUBJECT;
            }

            public void setSUBJECT(int SUBJECT) {
                this.SUBJECT = SUBJECT;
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

            public String getCOVERURL() {
                return COVERURL;
            }

            public void setCOVERURL(String COVERURL) {
                this.COVERURL = COVERURL;
            }

            public String getAUTHORNAME() {
                return AUTHORNAME;
            }

            public void setAUTHORNAME(String AUTHORNAME) {
                this.AUTHORNAME = AUTHORNAME;
            }

            public int getAUTHORID() {
                return AUTHORID;
            }

            public void setAUTHORID(int AUTHORID) {
                this.AUTHORID = AUTHORID;
            }

            public int getPOINTS() {
                return POINTS;
            }

            public void setPOINTS(int POINTS) {
                this.POINTS = POINTS;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public int getMEMBERNUM() {
                return MEMBERNUM;
            }

            public void setMEMBERNUM(int MEMBERNUM) {
                this.MEMBERNUM = MEMBERNUM;
            }

            public int getISUNLOCK() {
                return ISUNLOCK;
            }

            public void setISUNLOCK(int ISUNLOCK) {
                this.ISUNLOCK = ISUNLOCK;
            }
        }
    }
}
