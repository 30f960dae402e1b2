/*
 * Holds the parsed list of member log entries. Every entry field, COSTSUM and AMOUNT included, is
 * a String, so a caller that sums amounts or sorts by POSTTIME must parse them first. There are no
 * setters, so only a JSON parser writes the fields.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of memberLog:
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"LOGLIST":[{"REMARK":"...","POSTTIME":"...","COSTSUM":"0","LOGTYPE":"...","AMOUNT":"..."}]}}.
 */
public class MemberLogBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private List<LOGLISTBEAN> LOGLIST;

        public List<LOGLISTBEAN> getLOGLIST() {
            return LOGLIST;
        }

        /**
         * The row class is spelled LOGLISTBEAN, unlike the Bean suffix elsewhere; only the field
         * name LOGLIST has to match the JSON key.
         */
        public static class LOGLISTBEAN {

            private String REMARK;
            private String POSTTIME;
            private String COSTSUM;
            private String LOGTYPE;
            private String AMOUNT;

            public String getREMARK() {
                return REMARK;
            }

            public String getPOSTTIME() {
                return POSTTIME;
            }

            public String getCOSTSUM() {
                return COSTSUM;
            }

            public String getLOGTYPE() {
                return LOGTYPE;
            }

            public String getAMOUNT() {
                return AMOUNT;
            }
        }
    }
}
