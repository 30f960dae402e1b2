/*
 * Maps the invitation summary reply: RETCODE is the status code, and DATA holds two counts.
 */
package com.obvelix.FuzhuReader.bean;

/**
 * Reply of inviteInfo: {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"INVITENUM":"1","MEMBERDAYNUM":"2"}}.
 * Both counts are strings, shown as they are.
 */
public class InviteInfoBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        /**
         * Converting either count to a number needs Integer.parseInt, because the reply sends
         * values like "1" in quotes.
         */
        private String INVITENUM;
        private String MEMBERDAYNUM;

        public String getINVITENUM() {
            return INVITENUM;
        }

        public String getMEMBERDAYNUM() {
            return MEMBERDAYNUM;
        }
    }
}
