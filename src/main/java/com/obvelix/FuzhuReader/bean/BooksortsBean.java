/*
 * Models a response whose DATA carries DEFAULTPREFER and three separate lists, SORTLIST_10,
 * SORTLIST_20 and SORTLIST_50, all of the same SortBean type. Each SortBean has BTID, BTNAME,
 * BOOKNUM and a BTCOVER list of BTCOVERBean rows that hold one BOOKID string. The accessors only
 * store and return fields. Choosing which list to show, and how DEFAULTPREFER relates to them, is
 * left to callers. SortBean is the only type here that implements Serializable.
 */
package com.obvelix.FuzhuReader.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class BooksortsBean {


    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : []
     * DATA : {"DEFAULTPREFER":0,"SORTLIST_50":[{"BTNAME":"女生","BOOKNUM":5,"BTID":20,"BTCOVER":[{"BOOKID":24}]},{"BTNAME":"男生","BOOKNUM":3,"BTID":10,"BTCOVER":[{"BOOKID":1}]},{"BTNAME":"出版","BOOKNUM":0,"BTID":30,"BTCOVER":[]}],"SORTLIST_10":[{"BTNAME":"女生","BOOKNUM":5,"BTID":1,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]},{"BTNAME":"男生","BOOKNUM":3,"BTID":2,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]},{"BTNAME":"出版","BOOKNUM":0,"BTID":3,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]}],"SORTLIST_20":[{"BTNAME":"女生","BOOKNUM":5,"BTID":10,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]},{"BTNAME":"男生","BOOKNUM":3,"BTID":20,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]},{"BTNAME":"出版","BOOKNUM":0,"BTID":30,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]}]}
     */

    private int RETCODE;
    private String MSG;
    /**
     * Marked transient, so serialization that honours the modifier leaves it null. The nested
     * USERINFOBean holds nothing.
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
         * DEFAULTPREFER : 0
         * SORTLIST_50 : [{"BTNAME":"女生","BOOKNUM":5,"BTID":20,"BTCOVER":[{"BOOKID":24}]},{"BTNAME":"男生","BOOKNUM":3,"BTID":10,"BTCOVER":[{"BOOKID":1}]},{"BTNAME":"出版","BOOKNUM":0,"BTID":30,"BTCOVER":[]}]
         * SORTLIST_10 : [{"BTNAME":"女生","BOOKNUM":5,"BTID":1,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]},{"BTNAME":"男生","BOOKNUM":3,"BTID":2,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]},{"BTNAME":"出版","BOOKNUM":0,"BTID":3,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]}]
         * SORTLIST_20 : [{"BTNAME":"女生","BOOKNUM":5,"BTID":10,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]},{"BTNAME":"男生","BOOKNUM":3,"BTID":20,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]},{"BTNAME":"出版","BOOKNUM":0,"BTID":30,"BTCOVER":[{"BOOKID":1},{"BOOKID":2},{"BOOKID":4}]}]
         */

        private int DEFAULTPREFER;
        /**
         * The three lists are independent fields. In the sample, the first entry has the same
         * BTNAME in all three but BTID 20 in SORTLIST_50, 1 in SORTLIST_10 and 10 in SORTLIST_20,
         * so a BTID only makes sense together with the list it came from.
         */
        private List<SortBean> SORTLIST_50;
        private List<SortBean> SORTLIST_10;
        private List<SortBean> SORTLIST_20;

        /**
         * A primitive int, so a missing key reads as 0, the same value the sample sends.
         */
        public int getDEFAULTPREFER() {
            return DEFAULTPREFER;
        }

        public void setDEFAULTPREFER(int DEFAULTPREFER) {
            this.DEFAULTPREFER = DEFAULTPREFER;
        }

        public List<SortBean> getSORTLIST_10() {
            return SORTLIST_10;
        }

        public void setSORTLIST_10(List<SortBean> SORTLIST_10) {
            this.SORTLIST_10 = SORTLIST_10;
        }

        public List<SortBean> getSORTLIST_20() {
            return SORTLIST_20;
        }

        public void setSORTLIST_20(List<SortBean> SORTLIST_20) {
            this.SORTLIST_20 = SORTLIST_20;
        }

        public List<SortBean> getSORTLIST_50() {
            return SORTLIST_50;
        }

        public void setSORTLIST_50(List<SortBean> SORTLIST_50) {
            this.SORTLIST_50 = SORTLIST_50;
        }

        /**
         * One entry of a sort list. It implements Serializable without declaring a
         * serialVersionUID, so the JVM derives one from the class shape, and adding or removing a
         * field stops earlier serialized forms from reading back.
         */
        public  static class SortBean implements Serializable {
            /**
             * BTNAME : 女生
             * BOOKNUM : 5
             * BTID : 20
             * BTCOVER : [{"BOOKID":24}]
             */

            private int BTID;
            private String BTNAME;
            /**
             * BOOKNUM is stored as sent and is not tied to BTCOVER's size. In SORTLIST_10 of the
             * sample, the first entry has BOOKNUM 5 with three BTCOVER rows, and the third has
             * BOOKNUM 0 yet still three rows.
             */
            private int BOOKNUM;
            /**
             * May be empty, as for the third entry of SORTLIST_50 in the sample, so code that
             * takes element 0 must check the size first.
             */
            private List<BTCOVERBean> BTCOVER;

            public int getBTID() {
                return BTID;
            }

            public void setBTID(int BTID) {
                this.BTID = BTID;
            }

            public String getBTNAME() {
                return BTNAME;
            }

            public void setBTNAME(String BTNAME) {
                this.BTNAME = BTNAME;
            }

            public int getBOOKNUM() {
                return BOOKNUM;
            }

            public void setBOOKNUM(int BOOKNUM) {
                this.BOOKNUM = BOOKNUM;
            }

            public List<BTCOVERBean> getBTCOVER() {
                return BTCOVER;
            }

            public void setBTCOVER(List<BTCOVERBean> BTCOVER) {
                this.BTCOVER = BTCOVER;
            }

            /**
             * Holds BOOKID as a String while the sample sends bare numbers such as 24, so the
             * input only binds if the mapper accepts a number into a string field.
             */
            public static class BTCOVERBean {
                /**
                 * BOOKID : 24
                 */

                private String BOOKID;

                public String getBOOKID() {
                    return BOOKID;
                }

                public void setBOOKID(String BOOKID) {
                    this.BOOKID = BOOKID;
                }
            }
        }
    }

    public static class USERINFOBean {
    }
}
