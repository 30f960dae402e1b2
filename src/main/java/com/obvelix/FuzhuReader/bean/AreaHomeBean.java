/*
 * Holds one response whose DATA carries a String UCOUNTRYID and a list of COUNTRYLISTBean entries,
 * each a name and id pair. These sit beside MSG and an int RETCODE. All ids are Strings, and the
 * classes only store values.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class AreaHomeBean {

    /**
     * DATA : {"UCOUNTRYID":"1","COUNTRYLIST":[{"COUNTRYNAME":"中国","COUNTRYID":"1"}]}
     * USERINFO : {}
     * MSG : 成功
     * RETCODE : 0
     */

    private DATABean DATA;
    private USERINFOBean USERINFO;
    private String MSG;
    /**
     * An int, so it reads 0 when never set.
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
         * UCOUNTRYID : 1
         * COUNTRYLIST : [{"COUNTRYNAME":"中国","COUNTRYID":"1"}]
         */

        private String UCOUNTRYID;
        /**
         * Null, not empty, if never set; entries keep the order given to the setter.
         */
        private List<COUNTRYLISTBean> COUNTRYLIST;

        /**
         * Held as a String, so comparing it with a COUNTRYID needs equals, because == compares
         * references.
         */
        public String getUCOUNTRYID() {
            return UCOUNTRYID;
        }

        public void setUCOUNTRYID(String UCOUNTRYID) {
            this.UCOUNTRYID = UCOUNTRYID;
        }

        public List<COUNTRYLISTBean> getCOUNTRYLIST() {
            return COUNTRYLIST;
        }

        public void setCOUNTRYLIST(List<COUNTRYLISTBean> COUNTRYLIST) {
            this.COUNTRYLIST = COUNTRYLIST;
        }

        /**
         * Static nested, so entries exist without an enclosing DATABean; both fields stay null
         * unless set.
         */
        public static class COUNTRYLISTBean {
            /**
             * COUNTRYNAME : 中国
             * COUNTRYID : 1
             */

            private String COUNTRYNAME;
            private String COUNTRYID;

            public String getCOUNTRYNAME() {
                return COUNTRYNAME;
            }

            public void setCOUNTRYNAME(String COUNTRYNAME) {
                this.COUNTRYNAME = COUNTRYNAME;
            }

            public String getCOUNTRYID() {
                return COUNTRYID;
            }

            public void setCOUNTRYID(String COUNTRYID) {
                this.COUNTRYID = COUNTRYID;
            }
        }
    }
}
