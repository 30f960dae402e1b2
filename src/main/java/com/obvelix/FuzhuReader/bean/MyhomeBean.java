/*
 * Holds one record made of a return code, a message, an empty user-info object and a data object
 * with three int counters and two lists. Elements of the first list carry their own list of member
 * entries, so the data nests three levels below the top object. Each accessor reads or writes a
 * single field directly, with no checks or copies. Unset fields keep Java defaults: 0 for int and
 * long, and null for String, List and nested objects. No call order is enforced, so readers must
 * expect a null DATA or null lists.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class MyhomeBean {
    /**
     * RETCODE : 0
     * MSG : string
     * USERINFO : {}
     * DATA : {"GROUPONNUM":0,"SUCCESSNUM":0,"RESTHUANGDOU":0,"GROUPONLIST":[{"GROUPONID":0,"SUBJECT":0,"KEYID":0,"KEYNAME":"string","COVERURL":"string","ISSUCCESS":0,"ISFINISH":0,"ENDTIMESTAMP":0,"RESTMEMBER":0,"MEMBERLIST":[{"ISLEADER":0,"MEMBERID":0,"MEMBERPORTRAIT":"string"}],"LEADERID":0}],"GROUPONBOOKS":[{"SUBJECT":0,"KEYID":0,"KEYNAME":"string","COVERURL":"string","AUTHORNAME":"string","AUTHORID":0,"POINTS":0,"CONTENT":"string","MEMBERNUM":0,"ISUNLOCK":0}]}
     */

    private int RETCODE;
    /**
     * MSG is null until setMSG runs, and nothing here derives it from RETCODE or checks that the
     * two agree.
     */
    private String MSG;
    /**
     * Typed as the nested USERINFOBean, which declares no fields, so any instance set here carries
     * no values.
     */
    private USERINFOBean USERINFO;
    /**
     * Holds the whole payload and is null until setDATA is called, so getDATA().getGROUPONLIST()
     * throws NullPointerException on a bean whose DATA was never set.
     */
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
     * Declares no fields or methods. Same-named nested classes in the other beans of this package
     * are distinct types, so an instance of this one can't be passed where those are expected.
     */
    public static class USERINFOBean {
    }

    /**
     * The counters are stored separately from the lists, so GROUPONNUM is not computed from
     * GROUPONLIST.size() and the two can disagree, for example GROUPONNUM 3 alongside a list of 2
     * entries.
     */
    public static class DATABean {
        /**
         * GROUPONNUM : 0
         * SUCCESSNUM : 0
         * RESTHUANGDOU : 0
         * GROUPONLIST : [{"GROUPONID":0,"SUBJECT":0,"KEYID":0,"KEYNAME":"string","COVERURL":"string","ISSUCCESS":0,"ISFINISH":0,"ENDTIMESTAMP":0,"RESTMEMBER":0,"MEMBERLIST":[{"ISLEADER":0,"MEMBERID":0,"MEMBERPORTRAIT":"string"}],"LEADERID":0}]
         * GROUPONBOOKS : [{"SUBJECT":0,"KEYID":0,"KEYNAME":"string","COVERURL":"string","AUTHORNAME":"string","AUTHORID":0,"POINTS":0,"CONTENT":"string","MEMBERNUM":0,"ISUNLOCK":0}]
         */

        private int GROUPONNUM;
        /**
         * A plain int like its neighbours: it reads 0 both when it was never set and when it was
         * set to 0, so the two cases can't be told apart.
         */
        private int SUCCESSNUM;
        private int RESTHUANGDOU;
        /**
         * Null until set. An empty list and a null one are different states, and code that
         * iterates over it has to check for null first.
         */
        private List<GROUPONLISTBean> GROUPONLIST;
        private List<GROUPONBOOKSBean> GROUPONBOOKS;

        public int getGROUPONNUM() {
            return GROUPONNUM;
        }

        public void setGROUPONNUM(int GROUPONNUM) {
            this.GROUPONNUM = GROUPONNUM;
        }

        public int getSUCCESSNUM() {
            return SUCCESSNUM;
        }

        public void setSUCCESSNUM(int SUCCESSNUM) {
            this.SUCCESSNUM = SUCCESSNUM;
        }

        public int getRESTHUANGDOU() {
            return RESTHUANGDOU;
        }

        public void setRESTHUANGDOU(int RESTHUANGDOU) {
            this.RESTHUANGDOU = RESTHUANGDOU;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing the returned list
         * changes what this bean holds.
         */
        public List<GROUPONLISTBean> getGROUPONLIST() {
            return GROUPONLIST;
        }

        /**
         * Keeps the caller's list reference, so later changes made through that reference show up
         * here too.
         */
        public void setGROUPONLIST(List<GROUPONLISTBean> GROUPONLIST) {
            this.GROUPONLIST = GROUPONLIST;
        }

        public List<GROUPONBOOKSBean> getGROUPONBOOKS() {
            return GROUPONBOOKS;
        }

        public void setGROUPONBOOKS(List<GROUPONBOOKSBean> GROUPONBOOKS) {
            this.GROUPONBOOKS = GROUPONBOOKS;
        }

        /**
         * One element of GROUPONLIST. It nests MEMBERLIST, which makes it the only element type in
         * this file that holds a list of its own.
         */
        public static class GROUPONLISTBean {
            /**
             * GROUPONID : 0
             * SUBJECT : 0
             * KEYID : 0
             * KEYNAME : string
             * COVERURL : string
             * ISSUCCESS : 0
             * ISFINISH : 0
             * ENDTIMESTAMP : 0
             * RESTMEMBER : 0
             * MEMBERLIST : [{"ISLEADER":0,"MEMBERID":0,"MEMBERPORTRAIT":"string"}]
             * LEADERID : 0
             */

            private int GROUPONID;
            private int SUBJECT;
            private int KEYID;
            private String KEYNAME;
            private String COVERURL;
            private int ISSUCCESS;
            private int ISFINISH;
            /**
             * The only long field in this file, so values past Integer.MAX_VALUE (2147483647) fit.
             * Its getter and setter also use long, and narrowing the value to int would truncate
             * it.
             */
            private long ENDTIMESTAMP;
            private int RESTMEMBER;
            /**
             * Stored apart from MEMBERLIST. Nothing links it to any member's MEMBERID or ISLEADER
             * value, so the two are not kept consistent here.
             */
            private int LEADERID;
            private List<MEMBERLISTBean> MEMBERLIST;

            public int getGROUPONID() {
                return GROUPONID;
            }

            public void setGROUPONID(int GROUPONID) {
                this.GROUPONID = GROUPONID;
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

            public int getLEADERID() {
                return LEADERID;
            }

            public void setLEADERID(int LEADERID) {
                this.LEADERID = LEADERID;
            }

            public List<MEMBERLISTBean> getMEMBERLIST() {
                return MEMBERLIST;
            }

            public void setMEMBERLIST(List<MEMBERLISTBean> MEMBERLIST) {
                this.MEMBERLIST = MEMBERLIST;
            }

            /**
             * The innermost element type: three scalar fields and no further nesting.
             */
            public static class MEMBERLISTBean {
                /**
                 * ISLEADER : 0
                 * MEMBERID : 0
                 * MEMBERPORTRAIT : string
                 */

                private int ISLEADER;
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

        /**
         * Repeats SUBJECT, KEYID, KEYNAME and COVERURL from GROUPONLISTBean with the same types.
         * The two classes share no supertype, so code that handles both must treat them
         * separately.
         */
        public static class GROUPONBOOKSBean {
            /**
             * SUBJECT : 0
             * KEYID : 0
             * KEYNAME : string
             * COVERURL : string
             * AUTHORNAME : string
             * AUTHORID : 0
             * POINTS : 0
             * CONTENT : string
             * MEMBERNUM : 0
             * ISUNLOCK : 0
             */

            private int SUBJECT;
            private int KEYID;
            private String KEYNAME;
            private String COVERURL;
            private String AUTHORNAME;
            private int AUTHORID;
            private int POINTS;
            private String CONTENT;
            private int MEMBERNUM;
            /**
             * An int here, while PubchapterBean.DATABean stores a field of the same name as a
             * String, so values moved between the two need conversion.
             */
            private int ISUNLOCK;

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

            public int getAUTHORID() {
                return AUTHORID;
            }

            public void setAUTHORID(int AUTHORID) {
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

            public int getMEMBERNUM() {
                return MEMBERNUM;
            }

            public void setMEMBERNUM(int MEMBERNUM) {
                this.MEMBERNUM = MEMBERNUM;
            }

            public int getISUNLOCK() {
                return ISUNLOCK;
            }

            public void setISUNLOCK(int ISUNLOCK) {
                this.ISUNLOCK = ISUNLOCK;
            }
        }
    }
}
