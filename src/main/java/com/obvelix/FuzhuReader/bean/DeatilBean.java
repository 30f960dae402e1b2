/*
 * Models a response whose DATA holds a single GROUPONINFO object. That object carries leader
 * fields, SUBJECT, KEYID, KEYNAME, COVERURL, AUTHORNAME and AUTHORID, POINTS and CONTENT, the ints
 * ISSUCCESS, ISFINISH and RESTMEMBER, a long ENDTIMESTAMP, and a MEMBERLIST of MEMBERLISTBean
 * rows. Callers reach it through getDATA().getGROUPONINFO(), and both steps can return null. No
 * count or status is derived here, so RESTMEMBER and the size of MEMBERLIST are kept separately,
 * each as it was set.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class DeatilBean {


    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : []
     * DATA : {"GROUPONINFO":{"GROUPONID":19,"GROUPONTOKEN":"YOUR_GROUPON_TOKEN","LEADERID":"12900","LEADERNAME":"100****0000","SUBJECT":0,"KEYID":9,"KEYNAME":"古代言情","COVERURL":"https://cdn.example/upload/book/cover/cover.png","AUTHORNAME":"","AUTHORID":"","POINTS":"0","CONTENT":"0","ISSUCCESS":0,"ISFINISH":0,"ENDTIMESTAMP":1539679799,"RESTMEMBER":2,"MEMBERLIST":[{"ISLEADER":1,"MEMBERID":"12900","MEMBERPORTRAIT":""}]}}
     */

    private int RETCODE;
    private String MSG;
    /**
     * Marked transient, so serialization that honours the modifier leaves it null. USERINFOBean
     * holds nothing.
     */
    private transient USERINFOBean USERINFO;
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

    /**
     * Holds only GROUPONINFO, so a null DATA and a DATA without GROUPONINFO both leave nothing to
     * show.
     */
    public static class DATABean {
        /**
         * GROUPONINFO : {"GROUPONID":19,"GROUPONTOKEN":"YOUR_GROUPON_TOKEN","LEADERID":"12900","LEADERNAME":"100****0000","SUBJECT":0,"KEYID":9,"KEYNAME":"古代言情","COVERURL":"https://cdn.example/upload/book/cover/cover.png","AUTHORNAME":"","AUTHORID":"","POINTS":"0","CONTENT":"0","ISSUCCESS":0,"ISFINISH":0,"ENDTIMESTAMP":1539679799,"RESTMEMBER":2,"MEMBERLIST":[{"ISLEADER":1,"MEMBERID":"12900","MEMBERPORTRAIT":""}]}
         */

        private GROUPONINFOBean GROUPONINFO;

        public GROUPONINFOBean getGROUPONINFO() {
            return GROUPONINFO;
        }

        public void setGROUPONINFO(GROUPONINFOBean GROUPONINFO) {
            this.GROUPONINFO = GROUPONINFO;
        }

        public static class GROUPONINFOBean {
            /**
             * GROUPONID : 19
             * GROUPONTOKEN : YOUR_GROUPON_TOKEN
             * LEADERID : 12900
             * LEADERNAME : 100****0000
             * SUBJECT : 0
             * KEYID : 9
             * KEYNAME : 古代言情
             * COVERURL : https://cdn.example/upload/book/cover/cover.png
             * AUTHORNAME :
             * AUTHORID :
             * POINTS : 0
             * CONTENT : 0
             * ISSUCCESS : 0
             * ISFINISH : 0
             * ENDTIMESTAMP : 1539679799
             * RESTMEMBER : 2
             * MEMBERLIST : [{"ISLEADER":1,"MEMBERID":"12900","MEMBERPORTRAIT":""}]
             */

            private int GROUPONID;
            private String GROUPONTOKEN;
            /**
             * LEADERID is an int while the sample sends it quoted, so binding needs a mapper that
             * turns numeric text into an int. MEMBERID in MEMBERLISTBean is typed the same way, so
             * the two can be compared with ==.
             */
            private int LEADERID;
            private String LEADERNAME;
            private int SUBJECT;
            private int KEYID;
            private String KEYNAME;
            private String COVERURL;
            private String AUTHORNAME;
            /**
             * AUTHORID stays a String, unlike LEADERID, so an empty value is kept as it arrives
             * instead of having to parse as a number.
             */
            private String AUTHORID;
            /**
             * POINTS is an int while CONTENT beside it is a String, though the sample sends both
             * as a quoted 0.
             */
            private int POINTS;
            private String CONTENT;
            private int ISSUCCESS;
            private int ISFINISH;
            /**
             * A long, so values beyond the int limit of 2147483647 still fit. No unit is applied
             * here, so callers must know the scale before comparing it with
             * System.currentTimeMillis().
             */
            private long ENDTIMESTAMP;
            /**
             * Stored as sent and never recomputed from MEMBERLIST. In the sample it is 2 while one
             * member is listed.
             */
            private int RESTMEMBER;
            /**
             * Kept in the given order. In the sample, the only row has ISLEADER 1 and the same
             * MEMBERID as LEADERID, but nothing here enforces that match or that only one row has
             * ISLEADER 1.
             */
            private List<MEMBERLISTBean> MEMBERLIST;

            public int getGROUPONID() {
                return GROUPONID;
            }

            public void setGROUPONID(int GROUPONID) {
                this.GROUPONID = GROUPONID;
            }

            public String getGROUPONTOKEN() {
                return GROUPONTOKEN;
            }

            public void setGROUPONTOKEN(String GROUPONTOKEN) {
                this.GROUPONTOKEN = GROUPONTOKEN;
            }

            public int getLEADERID() {
                return LEADERID;
            }

            public void setLEADERID(int LEADERID) {
                this.LEADERID = LEADERID;
            }

            public String getLEADERNAME() {
                return LEADERNAME;
            }

            public void setLEADERNAME(String LEADERNAME) {
                this.LEADERNAME = LEADERNAME;
            }

            public int getSUBJECT() {
                return SUBJECT;
            }

            public void setSUBJECT(int SUBJECT) {
                this.SUBJECT = SUBJECT;
            }

            public int getKEYID() {
                return KEYID;
            }

            public void setKEYID(int KEYID) {
                this.KEYID = KEYID;
            }

            public String getKEYNAME() {
                return KEYNAME;
            }

            public void setKEYNAME(String KEYNAME) {
                this.KEYNAME = KEYNAME;
            }

            public String getCOVERURL() {
                return COVERURL;
            }

            public void setCOVERURL(String COVERURL) {
                this.COVERURL = COVERURL;
            }

            public String getAUTHORNAME() {
                return AUTHORNAME;
            }

            public void setAUTHORNAME(String AUTHORNAME) {
                this.AUTHORNAME = AUTHORNAME;
            }

            public String getAUTHORID() {
                return AUTHORID;
            }

            public void setAUTHORID(String AUTHORID) {
                this.AUTHORID = AUTHORID;
            }

            public int getPOINTS() {
                return POINTS;
            }

            public void setPOINTS(int POINTS) {
                this.POINTS = POINTS;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public int getISSUCCESS() {
                return ISSUCCESS;
            }

            public void setISSUCCESS(int ISSUCCESS) {
                this.ISSUCCESS = ISSUCCESS;
            }

            public int getISFINISH() {
                return ISFINISH;
            }

            public void setISFINISH(int ISFINISH) {
                this.ISFINISH = ISFINISH;
            }

            public long getENDTIMESTAMP() {
                return ENDTIMESTAMP;
            }

            public void setENDTIMESTAMP(long ENDTIMESTAMP) {
                this.ENDTIMESTAMP = ENDTIMESTAMP;
            }

            public int getRESTMEMBER() {
                return RESTMEMBER;
            }

            public void setRESTMEMBER(int RESTMEMBER) {
                this.RESTMEMBER = RESTMEMBER;
            }

            public List<MEMBERLISTBean> getMEMBERLIST() {
                return MEMBERLIST;
            }

            public void setMEMBERLIST(List<MEMBERLISTBean> MEMBERLIST) {
                this.MEMBERLIST = MEMBERLIST;
            }

            /**
             * One member row. ISLEADER is an int, so a missing key reads as 0, and an empty
             * MEMBERPORTRAIT stays an empty string rather than null.
             */
            public static class MEMBERLISTBean {
                /**
                 * ISLEADER : 1
                 * MEMBERID : 12900
                 * MEMBERPORTRAIT :
                 */

                private int ISLEADER;
                /**
                 * MEMBERID is an int like LEADERID, and quoted input must be numeric text to bind.
                 */
                private int MEMBERID;
                private String MEMBERPORTRAIT;

                public int getISLEADER() {
                    return ISLEADER;
                }

                public void setISLEADER(int ISLEADER) {
                    this.ISLEADER = ISLEADER;
                }

                public int getMEMBERID() {
                    return MEMBERID;
                }

                public void setMEMBERID(int MEMBERID) {
                    this.MEMBERID = MEMBERID;
                }

                public String getMEMBERPORTRAIT() {
                    return MEMBERPORTRAIT;
                }

                public void setMEMBERPORTRAIT(String MEMBERPORTRAIT) {
                    this.MEMBERPORTRAIT = MEMBERPORTRAIT;
                }
            }
        }
    }
}
