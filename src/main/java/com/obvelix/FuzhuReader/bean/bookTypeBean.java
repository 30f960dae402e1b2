/*
 * Holds a TAGLIST of tag records inside the envelope's DATABean; each TAGLISTBean pairs a String
 * TAGID and TAGNAME with an int CHECK.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class bookTypeBean {


    /**
     * Defaults to 0 when never set.
     */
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
         * Null until set; the getter returns this same list, so changes made through it are
         * visible to every holder of the bean.
         */
        private List<TAGLISTBean> TAGLIST;

        public List<TAGLISTBean> getTAGLIST() {
            return TAGLIST;
        }

        public void setTAGLIST(List<TAGLISTBean> TAGLIST) {
            this.TAGLIST = TAGLIST;
        }

        public static class TAGLISTBean {

            private String TAGID;
            private String TAGNAME;
            /**
             * CHECK is the only int in the tag record, so an unset CHECK reads 0 rather than null;
             * a caller changing it calls setCHECK on the list element itself, since the getter
             * hands out the live list.
             */
            private int CHECK;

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

            public int getCHECK() {
                return CHECK;
            }

            public void setCHECK(int CHECK) {
                this.CHECK = CHECK;
            }
        }
    }
}
