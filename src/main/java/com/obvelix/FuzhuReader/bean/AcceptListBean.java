/*
 * Holds one response. The top level carries MSG, an int RETCODE, an empty USERINFO and DATA, and
 * DATA carries two counts as Strings plus a list of ACCEPTLISTBEAN entries. The classes only store
 * what is set on them and do no checks or conversion.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class AcceptListBean {

    /**
     * DATA : {"INVITENUM":"1","MEMBERDAYNUM":"2","ACCEPTLIST":[{"FRIENDID":"UID12345678","FRIENDNAME":"","POSTTIME":"2018-08-12 15:12:13"}]}
     * USERINFO : {}
     * MSG : 成功
     * RETCODE : 0
     */

    private DATABean DATA;
    private USERINFOBean USERINFO;
    private String MSG;
    /**
     * A plain int, so it reads 0 when never set, the same as the sample's value.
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
     * Has no fields, so any keys inside USERINFO are not kept.
     */
    public static class USERINFOBean {
    }

    public static class DATABean {
        /**
         * INVITENUM : 1
         * MEMBERDAYNUM : 2
         * ACCEPTLIST : [{"FRIENDID":"UID12345678","FRIENDNAME":"","POSTTIME":"2018-08-12 15:12:13"}]
         */

        private String INVITENUM;
        /**
         * The counts stay Strings and must be parsed before arithmetic: Integer.parseInt("2")
         * gives 2, and null or non-digit text throws NumberFormatException.
         */
        private String MEMBERDAYNUM;
        /**
         * Null, not an empty list, when never set, so check before iterating.
         */
        private List<ACCEPTLISTBEAN> ACCEPTLIST;

        public String getINVITENUM() {
            return INVITENUM;
        }

        public void setINVITENUM(String INVITENUM) {
            this.INVITENUM = INVITENUM;
        }

        public String getMEMBERDAYNUM() {
            return MEMBERDAYNUM;
        }

        public void setMEMBERDAYNUM(String MEMBERDAYNUM) {
            this.MEMBERDAYNUM = MEMBERDAYNUM;
        }

        public List<ACCEPTLISTBEAN> getACCEPTLIST() {
            return ACCEPTLIST;
        }

        public void setACCEPTLIST(List<ACCEPTLISTBEAN> ACCEPTLIST) {
            this.ACCEPTLIST = ACCEPTLIST;
        }

        /**
         * Static nested, so entries can be built without a DATABean instance.
         */
        public static class ACCEPTLISTBEAN {
            /**
             * FRIENDID : UID12345678
             * FRIENDNAME :
             * POSTTIME : 2018-08-12 15:12:13
             */
            private String PHONENO;

            /**
             * PHONENO is not among the sample keys above, so it stays null unless the response
             * carries it.
             */
            public String getPHONENO() {
                return PHONENO;
            }

            public void setPHONENO(String PHONENO) {
                this.PHONENO = PHONENO;
            }

            private String FRIENDID;
            private String FRIENDNAME;
            /**
             * Kept as raw text; no date parsing is done here.
             */
            private String POSTTIME;

            public String getFRIENDID() {
                return FRIENDID;
            }

            public void setFRIENDID(String FRIENDID) {
                this.FRIENDID = FRIENDID;
            }

            public String getFRIENDNAME() {
                return FRIENDNAME;
            }

            public void setFRIENDNAME(String FRIENDNAME) {
                this.FRIENDNAME = FRIENDNAME;
            }

            public String getPOSTTIME() {
                return POSTTIME;
            }

            public void setPOSTTIME(String POSTTIME) {
                this.POSTTIME = POSTTIME;
            }
        }
    }
}
