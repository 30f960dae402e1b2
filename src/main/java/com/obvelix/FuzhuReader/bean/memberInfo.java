/*
 * Holds a server reply with a return code, a message, a user-info object with no fields, and a
 * data block with two int values, UID and ISEXPIRED, exposed through plain getters and setters on
 * a Serializable outer class.
 */
package com.obvelix.FuzhuReader.bean;

import java.io.Serializable;

public class memberInfo implements Serializable{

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
         * Int here, while myInfoBean holds UID as a String, so values from the two beans need
         * converting before comparison.
         */
        private int UID;
        /**
         * Int with default 0, so a value that was never set reads the same as an explicit 0.
         */
        private int ISEXPIRED;

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public int getISEXPIRED() {
            return ISEXPIRED;
        }

        public void setISEXPIRED(int ISEXPIRED) {
            this.ISEXPIRED = ISEXPIRED;
        }
    }
}
