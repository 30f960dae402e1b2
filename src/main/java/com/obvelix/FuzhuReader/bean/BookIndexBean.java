/*
 * Holds one book-detail response: the top level carries MSG, an int RETCODE, an empty USERINFO and
 * DATA. DATA keeps every scalar as a String, including counts and ids, plus three lists of BTAG,
 * BOOKTJ and BOOKDP entries. Fields are declared in scattered places between accessors, which Java
 * allows, so find a field by name rather than by position. The three list element classes are
 * inner, not static, so each instance belongs to an enclosing DATABean.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class BookIndexBean {

    /**
     * DATA : {"BTAG":[{"TAGNAME":"穿越","TAGID":"1"},{"TAGNAME":"穿越","TAGID":"1"}],"BOOKTJ":[{"SUBJECT":"1","KEYID":"1","KEYNAME":"游戏","AUTHORID":"1","AUTHORNAME":"游戏","COVERURL":"游戏"}],"BTITLE":"小说简介：一次空难，夏冰跳伞落到一个小岛上，从此真正...","BTID":"1","NCID":"100","NEWCHAPTER":"最新章节：第1618章 追封】【21:00】的新书上传","COVERURL":"留言：《天才之医妃》的作者 已关注《天才之医妃》","BID":"82556","BNAME":"登岛之初就无敌","AID":"23199","ANAME":"","RANK":"排名：访问40546次，擅长地区：其他，竖表","STATE":"已完结","WORDNUM":"342万字","CONTENT":"备用,备用","FIRSTCCONTENT":"第夏冰像是被阳光蒙蔽了眼睛,寻觅片刻竟没","SECONDCID":"606","CNUM":"1348","INTUPTIME":"2020-05-20 13:36:37","ISGROUON":"1","ISUNLOCK":"1","BOOKDP":[{"DPTITLE":"对本书的点评点评点","DPSTAR":"5.0","POSTCONTENT":"2020-04-29 20:52:38","REPLYNUM":"1","UID":"UID12345678","UNAME":""}]}
     * USERINFO : {}
     * MSG : 成功
     * RETCODE : 0
     */

    private DATABean DATA;
    private USERINFOBean USERINFO;
    private String MSG;
    /**
     * Defaults to 0 when never set, the same as the sample value.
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
     * Has no fields, so USERINFO keys are not kept.
     */
    public static class USERINFOBean {
    }

    /**
     * Static nested, so it needs no BookIndexBean instance, whereas its three element classes do
     * need a DATABean.
     */
    public static class DATABean {
        /**
         * BTAG : [{"TAGNAME":"穿越","TAGID":"1"},{"TAGNAME":"穿越","TAGID":"1"}]
         * BOOKTJ : [{"SUBJECT":"1","KEYID":"1","KEYNAME":"游戏","AUTHORID":"1","AUTHORNAME":"游戏","COVERURL":"游戏"}]
         * BTITLE : 小说简介：一次空难，夏冰跳伞落到一个小岛上，从此真正...
         * BTID : 1
         * NCID : 100
         * NEWCHAPTER : 最新章节：第1618章 追封】【21:00】的新书上传
         * COVERURL : 留言：《天才之医妃》的作者 已关注《天才之医妃》
         * BID : 82556
         * BNAME : 登岛之初就无敌
         * AID : 23199
         * ANAME :
         * RANK : 排名：访问40546次，擅长地区：其他，竖表
         * STATE : 已完结
         * WORDNUM : 342万字
         * CONTENT : 备用,备用
         * FIRSTCCONTENT : 第夏冰像是被阳光蒙蔽了眼睛,寻觅片刻竟没
         * SECONDCID : 606
         * CNUM : 1348
         * INTUPTIME : 2020-05-20 13:36:37
         * ISGROUON : 1
         * ISUNLOCK : 1
         * BOOKDP : [{"DPTITLE":"对本书的点评点评点","DPSTAR":"5.0","POSTCONTENT":"2020-04-29 20:52:38","REPLYNUM":"1","UID":"UID12345678","UNAME":""}]
         */

        private String BTITLE;
        private String BTID;
        private String NCID;

        /**
         * These accessors use fields declared further down; Java resolves them regardless of
         * declaration order.
         */
        public String getISGROUON() {
            return ISGROUON;
        }

        public void setISGROUON(String ISGROUON) {
            this.ISGROUON = ISGROUON;
        }

        /**
         * ISUNLOCK is a String here, while BookListBean's GROUPONBOOKSBean holds ISUNLOCK as an
         * int, so compare with "1".equals(...) here rather than == 1.
         */
        public String getISUNLOCK() {
            return ISUNLOCK;
        }

        public void setISUNLOCK(String ISUNLOCK) {
            this.ISUNLOCK = ISUNLOCK;
        }

        /**
         * Raw date-time text as in the sample; it is not parsed here.
         */
        public String getINTUPTIME() {
            return INTUPTIME;
        }

        public void setINTUPTIME(String INTUPTIME) {
            this.INTUPTIME = INTUPTIME;
        }

        /**
         * Digits are kept as text: Integer.parseInt("1348") gives 1348, and null or empty input
         * throws NumberFormatException.
         */
        public String getCNUM() {
            return CNUM;
        }

        public void setCNUM(String CNUM) {
            this.CNUM = CNUM;
        }

        /**
         * NEWCHAPTER, like BTITLE and RANK, is display text from the response; nothing here trims
         * or formats it.
         */
        private String NEWCHAPTER;
        private String COVERURL;
        private String BID;
        private String BNAME;
        private String AID;
        private String ANAME;
        private String RANK;
        private String STATE;
        /**
         * The sample WORDNUM has non-digit characters, so it is display text, and Integer.parseInt
         * on it would throw.
         */
        private String WORDNUM;
        private String CONTENT;
        /**
         * Stored exactly as received, with no length limit applied here.
         */
        private String FIRSTCCONTENT;
        /**
         * SECONDCID and NCID are ids kept as Strings; convert before any numeric use, for example
         * "606" to 606.
         */
        private String SECONDCID;
        private String CNUM;

        /**
         * BID and AID are ids as Strings, so comparing them needs equals, not ==.
         */
        public String getBID() {
            return BID;
        }

        public void setBID(String BID) {
            this.BID = BID;
        }

        public String getBNAME() {
            return BNAME;
        }

        public void setBNAME(String BNAME) {
            this.BNAME = BNAME;
        }

        public String getAID() {
            return AID;
        }

        public void setAID(String AID) {
            this.AID = AID;
        }

        public String getANAME() {
            return ANAME;
        }

        public void setANAME(String ANAME) {
            this.ANAME = ANAME;
        }

        public String getCOVERURL() {
            return COVERURL;
        }

        public void setCOVERURL(String COVERURL) {
            this.COVERURL = COVERURL;
        }

        /**
         * INTUPTIME, ISGROUON and ISUNLOCK are declared here but read by accessors earlier in the
         * class.
         */
        private String INTUPTIME;
        /**
         * ISGROUON is a String flag; an unset value is null, which is distinct from any text
         * value.
         */
        private String ISGROUON;
        private String ISUNLOCK;

        /**
         * Each list is null, not empty, when never set; check before iterating or taking its size.
         */
        private List<BTAGBean> BTAG;
        /**
         * BOOKTJ entries carry ids as Strings, while BookListBean's similar entries use int for
         * SUBJECT, KEYID and AUTHORID.
         */
        private List<BOOKTJBean> BOOKTJ;
        private List<BOOKDPBean> BOOKDP;

        public String getBTID() {
            return BTID;
        }

        public void setBTID(String BTID) {
            this.BTID = BTID;
        }

        /**
         * BTNAME is declared near the end of the class and no sample key supplies it, so this
         * returns null unless it was set.
         */
        public String getBTNAME() {
            return BTNAME;
        }

        public void setBTNAME(String BTNAME) {
            this.BTNAME = BTNAME;
        }

        public String getRANK() {
            return RANK;
        }

        public void setRANK(String RANK) {
            this.RANK = RANK;
        }

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getWORDNUM() {
            return WORDNUM;
        }

        public void setWORDNUM(String WORDNUM) {
            this.WORDNUM = WORDNUM;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getBTITLE() {
            return BTITLE;
        }

        public void setBTITLE(String BTITLE) {
            this.BTITLE = BTITLE;
        }

        public String getNCID() {
            return NCID;
        }

        public void setNCID(String NCID) {
            this.NCID = NCID;
        }

        public String getNEWCHAPTER() {
            return NEWCHAPTER;
        }

        public void setNEWCHAPTER(String NEWCHAPTER) {
            this.NEWCHAPTER = NEWCHAPTER;
        }

        public String getFIRSTCCONTENT() {
            return FIRSTCCONTENT;
        }

        public void setFIRSTCCONTENT(String FIRSTCCONTENT) {
            this.FIRSTCCONTENT = FIRSTCCONTENT;
        }

        public String getSECONDCID() {
            return SECONDCID;
        }

        public void setSECONDCID(String SECONDCID) {
            this.SECONDCID = SECONDCID;
        }

        private String BTNAME;

        public List<BTAGBean> getBTAG() {
            return BTAG;
        }

        public void setBTAG(List<BTAGBean> BTAG) {
            this.BTAG = BTAG;
        }

        public List<BOOKTJBean> getBOOKTJ() {
            return BOOKTJ;
        }

        public void setBOOKTJ(List<BOOKTJBean> BOOKTJ) {
            this.BOOKTJ = BOOKTJ;
        }

        public List<BOOKDPBean> getBOOKDP() {
            return BOOKDP;
        }

        public void setBOOKDP(List<BOOKDPBean> BOOKDP) {
            this.BOOKDP = BOOKDP;
        }

        /**
         * Inner, not static: each instance holds a reference to a DATABean, and code outside one
         * must write data.new BTAGBean() to create it.
         */
        public class BTAGBean {
            /**
             * TAGNAME : 穿越
             * TAGID : 1
             */

            private String TAGNAME;
            /**
             * Duplicate TAGNAME and TAGID pairs, like the sample's two equal entries, are kept as
             * separate list items.
             */
            private String TAGID;

            public String getTAGID() {
                return TAGID;
            }

            public void setTAGID(String TAGID) {
                this.TAGID = TAGID;
            }

            public String getTAGNAME() {
                return TAGNAME;
            }

            public void setTAGNAME(String TAGNAME) {
                this.TAGNAME = TAGNAME;
            }
        }

        /**
         * Inner, like BTAGBean, so it also needs an enclosing DATABean; all six fields are
         * Strings.
         */
        public class BOOKTJBean {
            /**
             * SUBJECT : 1
             * KEYID : 1
             * KEYNAME : 游戏
             * AUTHORID : 1
             * AUTHORNAME : 游戏
             * COVERURL : 游戏
             */

            private String SUBJECT;
            private String KEYID;
            private String KEYNAME;
            private String AUTHORID;
            private String AUTHORNAME;
            /**
             * This COVERURL belongs to the entry and is separate from DATABean's COVERURL.
             */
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

            public String getCOVERURL() {
                return COVERURL;
            }

            public void setCOVERURL(String COVERURL) {
                this.COVERURL = COVERURL;
            }
        }

        /**
         * Inner, like the other two. ISCONTENT, DPID and CLICKNUM are not among the sample keys,
         * so they stay null unless the response carries them.
         */
        public class BOOKDPBean {
            /**
             * DPTITLE : 对本书的点评点评点
             * DPSTAR : 5.0
             * POSTCONTENT : 2020-04-29 20:52:38
             * REPLYNUM : 1
             * UID : UID12345678
             * UNAME :
             */


            private String ISCONTENT;
            private String DPTITLE;
            /**
             * DPSTAR is text: Float.parseFloat("5.0") gives 5.0, and null input throws
             * NullPointerException.
             */
            private String DPSTAR;
            private String POSTCONTENT;
            /**
             * REPLYNUM is a String count, parsed the same way as CNUM before any arithmetic.
             */
            private String REPLYNUM;
            /**
             * UID is kept as text as sent; no format is checked.
             */
            private String UID;


            private String DPID;

            public String getREPLYNUM() {
                return REPLYNUM;
            }

            public void setREPLYNUM(String REPLYNUM) {
                this.REPLYNUM = REPLYNUM;
            }

            public String getISCONTENT() {
                return ISCONTENT;
            }

            public void setISCONTENT(String ISCONTENT) {
                this.ISCONTENT = ISCONTENT;
            }

            public String getDPTITLE() {
                return DPTITLE;
            }

            public void setDPTITLE(String DPTITLE) {
                this.DPTITLE = DPTITLE;
            }

            public String getDPSTAR() {
                return DPSTAR;
            }

            public void setDPSTAR(String DPSTAR) {
                this.DPSTAR = DPSTAR;
            }

            public String getPOSTCONTENT() {
                return POSTCONTENT;
            }

            public void setPOSTCONTENT(String POSTCONTENT) {
                this.POSTCONTENT = POSTCONTENT;
            }

            public String getDPID() {
                return DPID;
            }

            public void setDPID(String DPID) {
                this.DPID = DPID;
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

            public String getCLICKNUM() {
                return CLICKNUM;
            }

            public void setCLICKNUM(String CLICKNUM) {
                this.CLICKNUM = CLICKNUM;
            }

            /**
             * UNAME and CLICKNUM are declared after their accessors, and the order does not matter
             * to Java.
             */
            private String UNAME;
            private String CLICKNUM;
        }
    }
}
