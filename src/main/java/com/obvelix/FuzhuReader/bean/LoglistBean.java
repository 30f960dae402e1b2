/*
 * Holds the parsed list of the user's group purchases: each group row carries its book, two status
 * flags, an end time, RESTMEMBER, the leader's id and the members with their portraits. Fields
 * have only getters, so a JSON parser fills them by name, and an absent list stays null.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of loglist, the user's group purchases:
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"GROUPONLIST":[{"GROUPONID":"1","KEYID":"2","KEYNAME":"...",
 * "COVERURL":"...","ISSUCCESS":0,"ISFINISH":0,"ENDTIMESTAMP":1600000000000,"RESTMEMBER":"1","LEADERID":"10001",
 * "MEMBERLIST":[{"ISLEADER":1,"MEMBERPORTRAIT":"..."}]}]}}.
 * ISSUCCESS is 0 while the group runs, 1 when it failed, 2 when it succeeded; ENDTIMESTAMP is in
 * milliseconds.
 */
public class LoglistBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private List<GROUPONLISTBean> GROUPONLIST;

        public List<GROUPONLISTBean> getGROUPONLIST() {
            return GROUPONLIST;
        }

        public static class GROUPONLISTBean {

            private String GROUPONID;
            private String KEYID;
            private String KEYNAME;
            private String COVERURL;
            /**
             * One int holds three outcomes, so a success check compares with 2. A nonzero test
             * would also count a failure (1).
             */
            private int ISSUCCESS;
            private int ISFINISH;
            /**
             * Kept as a long because a millisecond time such as 1600000000000 is far beyond the
             * int limit of about 2.1 billion.
             */
            private long ENDTIMESTAMP;
            /**
             * Kept as text, so a caller must parse it, e.g. "1" to 1, before any arithmetic.
             */
            private String RESTMEMBER;
            private String LEADERID;
            private List<MEMBERLISTBean> MEMBERLIST;

            public String getGROUPONID() {
                return GROUPONID;
            }

            public String getKEYID() {
                return KEYID;
            }

            public String getKEYNAME() {
                return KEYNAME;
            }

            public String getCOVERURL() {
                return COVERURL;
            }

            public int getISSUCCESS() {
                return ISSUCCESS;
            }

            public int getISFINISH() {
                return ISFINISH;
            }

            public long getENDTIMESTAMP() {
                return ENDTIMESTAMP;
            }

            public String getRESTMEMBER() {
                return RESTMEMBER;
            }

            public String getLEADERID() {
                return LEADERID;
            }

            public List<MEMBERLISTBean> getMEMBERLIST() {
                return MEMBERLIST;
            }

            public static class MEMBERLISTBean {

                /**
                 * Int flag, 1 in the sample row. The member row carries no id of its own, so
                 * LEADERID cannot be matched against a member.
                 */
                private int ISLEADER;
                private String MEMBERPORTRAIT;

                public int getISLEADER() {
                    return ISLEADER;
                }

                public String getMEMBERPORTRAIT() {
                    return MEMBERPORTRAIT;
                }
            }
        }
    }
}
