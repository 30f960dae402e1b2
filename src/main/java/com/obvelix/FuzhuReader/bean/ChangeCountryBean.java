/*
 * Models a response whose DATA is a list rather than an object: each DATABean row carries CCODE,
 * CLETTER, CNAME and DCODE as strings. USERINFO here is not transient and has fields, namely
 * MEMBERCLASS, NICENAME, ISTOKEN, TOKEN and USERID. The outer class implements Serializable and
 * its nested types do not. All methods only store and return fields.
 */
package com.obvelix.FuzhuReader.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class ChangeCountryBean implements Serializable {

    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : {"MEMBERCLASS":1,"NICENAME":"10000000000","ISTOKEN":1,"TOKEN":"YOUR_TOKEN","USERID":"12897"}
     * DATA : [{"CCODE":"in","CLETTER":"I","CNAME":"印度","DCODE":91},{"CCODE":"id","CLETTER":"I","CNAME":"印度尼西亚","DCODE":62},{"CCODE":"sg","CLETTER":"X","CNAME":"新加坡","DCODE":65},{"CCODE":"th","CLETTER":"T","CNAME":"泰国","DCODE":66},{"CCODE":"my","CLETTER":"M","CNAME":"马来西亚","DCODE":60},{"CCODE":"tw","CLETTER":"T","CNAME":"台湾","DCODE":886},{"CCODE":"hk","CLETTER":"X","CNAME":"香港","DCODE":852},{"CCODE":"mo","CLETTER":"A","CNAME":"澳门","DCODE":853}]
     */

    private int RETCODE;
    private String MSG;
    /**
     * Not transient, so it is read and written along with RETCODE and DATA.
     */
    private USERINFOBean USERINFO;
    /**
     * A JSON array maps here, so a null DATA and an empty DATA are separate cases for callers.
     */
    private List<DATABean> DATA;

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

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class USERINFOBean {
        /**
         * MEMBERCLASS : 1
         * NICENAME : 10000000000
         * ISTOKEN : 1
         * TOKEN : YOUR_TOKEN
         * USERID : 12897
         */

        private int MEMBERCLASS;
        private String NICENAME;
        private int ISTOKEN;
        private String TOKEN;
        /**
         * USERID is an int while the sample sends it quoted, so it binds only when the text is
         * numeric and within int range.
         */
        private int USERID;

        public int getUSERID() {
            return USERID;
        }

        public void setUSERID(int USERID) {
            this.USERID = USERID;
        }

        public String getNICENAME() {
            return NICENAME;
        }

        public void setNICENAME(String NICENAME) {
            this.NICENAME = NICENAME;
        }

        public int getMEMBERCLASS() {
            return MEMBERCLASS;
        }

        public void setMEMBERCLASS(int MEMBERCLASS) {
            this.MEMBERCLASS = MEMBERCLASS;
        }

        public int getISTOKEN() {
            return ISTOKEN;
        }

        public void setISTOKEN(int ISTOKEN) {
            this.ISTOKEN = ISTOKEN;
        }

        public String getTOKEN() {
            return TOKEN;
        }

        public void setTOKEN(String TOKEN) {
            this.TOKEN = TOKEN;
        }
    }

    public static class DATABean {
        /**
         * CCODE : in
         * CLETTER : I
         * CNAME : 印度
         * DCODE : 91
         */

        private String CCODE;
        /**
         * CLETTER does not identify a row. In the sample, two rows share I, two share T and two
         * share X, so it can group rows but not pick one out.
         */
        private String CLETTER;
        private String CNAME;
        /**
         * DCODE is stored as text while the sample sends bare numbers such as 91 and 886, so
         * numeric comparison needs parsing first. As text, "886" sorts before "91".
         */
        private String DCODE;

        public String getDCODE() {
            return DCODE;
        }

        public void setDCODE(String DCODE) {
            this.DCODE = DCODE;
        }

        public String getCLETTER() {
            return CLETTER;
        }

        public void setCLETTER(String CLETTER) {
            this.CLETTER = CLETTER;
        }

        public String getCNAME() {
            return CNAME;
        }

        public void setCNAME(String CNAME) {
            this.CNAME = CNAME;
        }

        public String getCCODE() {
            return CCODE;
        }

        public void setCCODE(String CCODE) {
            this.CCODE = CCODE;
        }
    }
}
