package com.obvelix.FuzhuReader.bean;

/**
 * Reply of every login (password, code, QQ, Weibo, WeChat, operator):
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"RESULT":"TRUE","STRRESULT":"...","UID":"10001",
 * "TOKEN":"...","UNAME":"...","MEMBER":"0"}}.
 * UID, TOKEN, UNAME and MEMBER are the row written to the person table; MEMBER "-1" is a guest
 * account.
 */
public class LoginResultBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private String RESULT;
        private String STRRESULT;
        private String UID;
        private String TOKEN;
        private String UNAME;
        private String MEMBER;

        public String getRESULT() {
            return RESULT;
        }

        public String getSTRRESULT() {
            return STRRESULT;
        }

        public String getUID() {
            return UID;
        }

        public String getTOKEN() {
            return TOKEN;
        }

        public String getUNAME() {
            return UNAME;
        }

        public String getMEMBER() {
            return MEMBER;
        }
    }
}
