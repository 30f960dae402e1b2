/*
 * Models a response whose DATA holds CITYLIST, a list of CITYLISTBean rows each with CITYNAME and
 * CITYID strings, plus a single UCITYID string. Both kinds of id are text, so finding UCITYID in
 * the list is a string equality search that callers perform; the class does no lookup itself. The
 * accessors only store and return fields, and USERINFO is transient and empty.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class CityBean {

    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : []
     * DATA : {"CITYLIST":[{"CITYNAME":"北京市","CITYID":"110000"},{"CITYNAME":"天津市","CITYID":"120000"},{"CITYNAME":"河北省","CITYID":"130000"},{"CITYNAME":"山西省","CITYID":"140000"},{"CITYNAME":"内蒙古","CITYID":"150000"},{"CITYNAME":"辽宁省","CITYID":"210000"},{"CITYNAME":"吉林省","CITYID":"220000"},{"CITYNAME":"黑龙江省","CITYID":"230000"},{"CITYNAME":"上海市","CITYID":"310000"},{"CITYNAME":"江苏省","CITYID":"320000"},{"CITYNAME":"浙江省","CITYID":"330000"},{"CITYNAME":"安徽省","CITYID":"340000"},{"CITYNAME":"福建省","CITYID":"350000"},{"CITYNAME":"江西省","CITYID":"360000"},{"CITYNAME":"山东省","CITYID":"370000"},{"CITYNAME":"河南省","CITYID":"410000"},{"CITYNAME":"湖北省","CITYID":"420000"},{"CITYNAME":"湖南省","CITYID":"430000"},{"CITYNAME":"广东省","CITYID":"440000"},{"CITYNAME":"广西","CITYID":"450000"},{"CITYNAME":"海南省","CITYID":"460000"},{"CITYNAME":"重庆市","CITYID":"500000"},{"CITYNAME":"四川省","CITYID":"510000"},{"CITYNAME":"贵州省","CITYID":"520000"},{"CITYNAME":"云南省","CITYID":"530000"},{"CITYNAME":"西藏","CITYID":"540000"},{"CITYNAME":"陕西省","CITYID":"610000"},{"CITYNAME":"甘肃省","CITYID":"620000"},{"CITYNAME":"青海省","CITYID":"630000"},{"CITYNAME":"宁夏","CITYID":"640000"},{"CITYNAME":"新疆","CITYID":"650000"},{"CITYNAME":"香港","CITYID":"710000"},{"CITYNAME":"澳门","CITYID":"810000"},{"CITYNAME":"台湾","CITYID":"710000"},{"CITYNAME":"海外","CITYID":"920000"},{"CITYNAME":"其他","CITYID":"990000"}],"UCITYID":"650000"}
     */

    private int RETCODE;
    private String MSG;
    /**
     * Marked transient, so serialization that honours the modifier leaves it null.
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

    public static class DATABean {
        /**
         * CITYLIST : [{"CITYNAME":"北京市","CITYID":"110000"},{"CITYNAME":"天津市","CITYID":"120000"},{"CITYNAME":"河北省","CITYID":"130000"},{"CITYNAME":"山西省","CITYID":"140000"},{"CITYNAME":"内蒙古","CITYID":"150000"},{"CITYNAME":"辽宁省","CITYID":"210000"},{"CITYNAME":"吉林省","CITYID":"220000"},{"CITYNAME":"黑龙江省","CITYID":"230000"},{"CITYNAME":"上海市","CITYID":"310000"},{"CITYNAME":"江苏省","CITYID":"320000"},{"CITYNAME":"浙江省","CITYID":"330000"},{"CITYNAME":"安徽省","CITYID":"340000"},{"CITYNAME":"福建省","CITYID":"350000"},{"CITYNAME":"江西省","CITYID":"360000"},{"CITYNAME":"山东省","CITYID":"370000"},{"CITYNAME":"河南省","CITYID":"410000"},{"CITYNAME":"湖北省","CITYID":"420000"},{"CITYNAME":"湖南省","CITYID":"430000"},{"CITYNAME":"广东省","CITYID":"440000"},{"CITYNAME":"广西","CITYID":"450000"},{"CITYNAME":"海南省","CITYID":"460000"},{"CITYNAME":"重庆市","CITYID":"500000"},{"CITYNAME":"四川省","CITYID":"510000"},{"CITYNAME":"贵州省","CITYID":"520000"},{"CITYNAME":"云南省","CITYID":"530000"},{"CITYNAME":"西藏","CITYID":"540000"},{"CITYNAME":"陕西省","CITYID":"610000"},{"CITYNAME":"甘肃省","CITYID":"620000"},{"CITYNAME":"青海省","CITYID":"630000"},{"CITYNAME":"宁夏","CITYID":"640000"},{"CITYNAME":"新疆","CITYID":"650000"},{"CITYNAME":"香港","CITYID":"710000"},{"CITYNAME":"澳门","CITYID":"810000"},{"CITYNAME":"台湾","CITYID":"710000"},{"CITYNAME":"海外","CITYID":"920000"},{"CITYNAME":"其他","CITYID":"990000"}]
         * UCITYID : 650000
         */

        private String UCITYID;
        /**
         * CITYID values can repeat: the sample gives 710000 to two different CITYNAME rows. A map
         * keyed by CITYID keeps only one of them, and a first-match search returns the earlier
         * row.
         */
        private List<CITYLISTBean> CITYLIST;

        /**
         * Matched against CITYID with String.equals. The sample's 650000 equals one row. Using ==
         * would compare references and can fail for equal text.
         */
        public String getUCITYID() {
            return UCITYID;
        }

        public void setUCITYID(String UCITYID) {
            this.UCITYID = UCITYID;
        }

        public List<CITYLISTBean> getCITYLIST() {
            return CITYLIST;
        }

        public void setCITYLIST(List<CITYLISTBean> CITYLIST) {
            this.CITYLIST = CITYLIST;
        }

        /**
         * One row of two strings. In the sample all ids have six digits, so string order matches
         * numeric order only because they share that length.
         */
        public static class CITYLISTBean {
            /**
             * CITYNAME : 北京市
             * CITYID : 110000
             */

            private String CITYNAME;
            private String CITYID;

            public String getCITYNAME() {
                return CITYNAME;
            }

            public void setCITYNAME(String CITYNAME) {
                this.CITYNAME = CITYNAME;
            }

            public String getCITYID() {
                return CITYID;
            }

            public void setCITYID(String CITYID) {
                this.CITYID = CITYID;
            }
        }
    }
}
