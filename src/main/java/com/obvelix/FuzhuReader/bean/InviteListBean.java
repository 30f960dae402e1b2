/*
 * Maps the invited-friends reply: RETCODE is the status code, and DATA.INVITELIST holds one entry
 * per invited friend with a phone number and a time.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of inviteList:
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"INVITELIST":[{"FRIENDPNO":"138****0000","POSTTIME":"2020-01-01 12:00:00"}]}}.
 */
public class InviteListBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private List<INVITELISTBEAN> INVITELIST;

        public List<INVITELISTBEAN> getINVITELIST() {
            return INVITELIST;
        }

        public static class INVITELISTBEAN {

            /**
             * Arrives already masked, as in "138****0000", so only the masked form is available
             * here.
             */
            private String FRIENDPNO;
            /**
             * A text timestamp in "yyyy-MM-dd HH:mm:ss" form, not a parsed date.
             */
            private String POSTTIME;

            public String getFRIENDPNO() {
                return FRIENDPNO;
            }

            public String getPOSTTIME() {
                return POSTTIME;
            }
        }
    }
}
