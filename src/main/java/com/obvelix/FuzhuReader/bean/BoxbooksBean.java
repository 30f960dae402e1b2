/*
 * Models a response whose DATA holds BOXLIST, a flat list of BOXLISTBean rows that each carry an
 * int SUBJECT, an int KEYID and a KEYNAME string. Any grouping of rows by SUBJECT is left to
 * callers, since the accessors only store and return fields. RETCODE and MSG sit beside a
 * transient USERINFO that serialization honouring the modifier leaves out.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class BoxbooksBean {


    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : []
     * DATA : {"BOXLIST":[{"KEYNAME":"奇幻魔法","KEYID":2,"SUBJECT":1},{"KEYNAME":"玄幻神话","KEYID":3,"SUBJECT":1},{"KEYNAME":"穿越架空","KEYID":4,"SUBJECT":1},{"KEYNAME":"科幻末世","KEYID":5,"SUBJECT":1},{"KEYNAME":"游戏体育","KEYID":6,"SUBJECT":1},{"KEYNAME":"悬疑灵异","KEYID":7,"SUBJECT":1},{"KEYNAME":"都市言情","KEYID":8,"SUBJECT":1},{"KEYNAME":"宫廷豪门","KEYID":9,"SUBJECT":1},{"KEYNAME":"古代言情","KEYID":10,"SUBJECT":1},{"KEYNAME":"热血古代","KEYID":11,"SUBJECT":1},{"KEYNAME":"社会历史","KEYID":12,"SUBJECT":1},{"KEYNAME":"轻小说","KEYID":13,"SUBJECT":1},{"KEYNAME":"军事战争","KEYID":14,"SUBJECT":1},{"KEYNAME":"灵异恐怖","KEYID":15,"SUBJECT":1},{"KEYNAME":"青春纯爱","KEYID":16,"SUBJECT":1},{"KEYNAME":"古代幻想","KEYID":17,"SUBJECT":1},{"KEYNAME":"经典名著","KEYID":18,"SUBJECT":1},{"KEYNAME":"悠闲乡村","KEYID":21,"SUBJECT":1},{"KEYNAME":"都市异能","KEYID":2,"SUBJECT":2},{"KEYNAME":"盗墓探险","KEYID":3,"SUBJECT":2},{"KEYNAME":"学园恋爱","KEYID":5,"SUBJECT":2},{"KEYNAME":"狗血言情","KEYID":6,"SUBJECT":2},{"KEYNAME":"都市生活","KEYID":8,"SUBJECT":2},{"KEYNAME":"纯爱耽美","KEYID":10,"SUBJECT":2},{"KEYNAME":"宫廷侯爵","KEYID":11,"SUBJECT":2},{"KEYNAME":"清穿宫斗","KEYID":12,"SUBJECT":2},{"KEYNAME":"娱乐明星","KEYID":14,"SUBJECT":2},{"KEYNAME":"豪门世家","KEYID":15,"SUBJECT":2},{"KEYNAME":"当代言情","KEYID":21,"SUBJECT":2},{"KEYNAME":"现代言情","KEYID":23,"SUBJECT":2},{"KEYNAME":"青梅竹马","KEYID":12,"SUBJECT":3},{"KEYNAME":"青春校园","KEYID":13,"SUBJECT":3},{"KEYNAME":"轻世代","KEYID":14,"SUBJECT":3},{"KEYNAME":"绅士","KEYID":17,"SUBJECT":3},{"KEYNAME":"乙女","KEYID":18,"SUBJECT":3},{"KEYNAME":"百合","KEYID":19,"SUBJECT":3}]}
     */

    private int RETCODE;
    private String MSG;
    /**
     * Marked transient and typed to an empty class, so it carries no data after a read that
     * honours the modifier.
     */
    private transient USERINFOBean USERINFO;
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


    public static class DATABean {
        /**
         * A List, so rows keep the order given to setBOXLIST. It is null when DATA has no BOXLIST
         * key.
         */
        private List<BOXLISTBean> BOXLIST;

        public List<BOXLISTBean> getBOXLIST() {
            return BOXLIST;
        }

        public void setBOXLIST(List<BOXLISTBean> BOXLIST) {
            this.BOXLIST = BOXLIST;
        }

        /**
         * KEYID alone does not single out a row. In the sample, KEYID 2 appears with SUBJECT 1 and
         * again with SUBJECT 2, so a lookup needs the pair of SUBJECT and KEYID.
         */
        public static class BOXLISTBean {
            /**
             * KEYNAME : 奇幻魔法
             * KEYID : 2
             * SUBJECT : 1
             */

            private int SUBJECT;
            private int KEYID;
            private String KEYNAME;

            /**
             * An absent key reads as 0, which no sample row uses. The sample's SUBJECT values are
             * only 1, 2 and 3.
             */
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
        }
    }

    public static class USERINFOBean {
    }
}
