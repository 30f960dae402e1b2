/*
 * Holds a server reply with a return code, a message, a user-info object with no fields, and a
 * data block whose only value is an invite-code string, all through plain getters and setters.
 */
package com.obvelix.FuzhuReader.bean;

public class inviteCodeBean {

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

    /**
     * No fields, so nothing from the reply can be kept here.
     */
    public static class USERINFOBean {
    }

    public static class DATABean {

        /**
         * Stored as given and null until set; no format or length is checked.
         */
        private String INVITECODE;

        public String getINVITECODE() {
            return INVITECODE;
        }

        public void setINVITECODE(String INVITECODE) {
            this.INVITECODE = INVITECODE;
        }
    }
}
