/*
 * Holds one record made of a return code, a message, an empty user-info object and a data object
 * that pairs one id string with a list of id and name entries. Accessors read or write fields
 * directly, with no checks or copies, and unset fields stay 0 or null.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class ProvinceBean {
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

    public static class USERINFOBean {
    }

    public static class DATABean {
        /**
         * UPROVINCEID and each entry's PROVINCEID are both Strings, so matching one against the
         * other needs equals, not ==. A null UPROVINCEID means it was never set.
         */
        private String UPROVINCEID;
        /**
         * Null until set. The getter returns this same list, so edits made to it reach the bean.
         */
        private List<PROVINCELISTBean> PROVINCELIST;

        public String getUPROVINCEID() {
            return UPROVINCEID;
        }

        public void setUPROVINCEID(String UPROVINCEID) {
            this.UPROVINCEID = UPROVINCEID;
        }

        public List<PROVINCELISTBean> getPROVINCELIST() {
            return PROVINCELIST;
        }

        public void setPROVINCELIST(List<PROVINCELISTBean> PROVINCELIST) {
            this.PROVINCELIST = PROVINCELIST;
        }

        /**
         * Each entry holds only two Strings, and nothing here ties a name to its id or stops two
         * entries from sharing an id.
         */
        public static class PROVINCELISTBean {
            private String PROVINCEID;
            private String PROVINCENAME;

            public String getPROVINCEID() {
                return PROVINCEID;
            }

            public void setPROVINCEID(String PROVINCEID) {
                this.PROVINCEID = PROVINCEID;
            }

            public String getPROVINCENAME() {
                return PROVINCENAME;
            }

            public void setPROVINCENAME(String PROVINCENAME) {
                this.PROVINCENAME = PROVINCENAME;
            }
        }
    }
}
