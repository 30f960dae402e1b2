/*
 * Holds a book catalogue as a tree of plain beans: an ISFREE string and BOOKCATA, a list of
 * BOOKCATABean groups, each with VID, VNAME and a CHAPTERS list of CHAPTERSBean rows carrying CNO,
 * CID, ISVC and CNAME. Every method only reads or writes one field, so nothing is checked, copied
 * or derived here. Whatever builds the object, whether direct setter calls or a field-based JSON
 * mapper, decides what ends up in it. Callers then walk getBOOKCATA() group by group and
 * getCHAPTERS() row by row. All nested types are static, so rows can be created without an outer
 * instance.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class BookListInfo {

    /**
     * ISFREE : 0
     * BOOKCATA : [{"VID":"1","VNAME":"第一卷","CHAPTERS":[{"CNO":1,"CID":"1","ISVC":"0","CNAME":"序章"},{"CNO":2,"CID":"2","ISVC":"0","CNAME":"我的长生之路"},{"CNO":3,"CID":"3","ISVC":"0","CNAME":"在异世界（异空间）虚拟小说"},{"CNO":4,"CID":"4","ISVC":"0","CNAME":"屠户陈小凡家"},{"CNO":5,"CID":"5","ISVC":"0","CNAME":"除魔村（上）"},{"CNO":6,"CID":"6","ISVC":"0","CNAME":"除魔村（中）"},{"CNO":7,"CID":"7","ISVC":"0","CNAME":"除魔村（下）"},{"CNO":8,"CID":"8","ISVC":"0","CNAME":"梦中道法(上)"},{"CNO":9,"CID":"21","ISVC":"0","CNAME":"梦中道法(下)"},{"CNO":10,"CID":"22","ISVC":"0","CNAME":"新的开始(上)"},{"CNO":11,"CID":"23","ISVC":"0","CNAME":"新的开始(中)"},{"CNO":12,"CID":"24","ISVC":"0","CNAME":"新的开始(下)"},{"CNO":13,"CID":"25","ISVC":"0","CNAME":"初入赤阳门（上）"},{"CNO":14,"CID":"26","ISVC":"0","CNAME":"初入赤阳门（中）"},{"CNO":15,"CID":"27","ISVC":"0","CNAME":"初入赤阳门（下）"},{"CNO":16,"CID":"28","ISVC":"0","CNAME":"赤龙之势（上）"},{"CNO":17,"CID":"29","ISVC":"0","CNAME":"赤龙之势（下）"},{"CNO":18,"CID":"30","ISVC":"0","CNAME":"决定（上）"},{"CNO":19,"CID":"31","ISVC":"0","CNAME":"生死搏斗（上）"},{"CNO":20,"CID":"32","ISVC":"0","CNAME":"生死搏斗（中）"},{"CNO":21,"CID":"33","ISVC":"0","CNAME":"生死搏斗（下）"},{"CNO":22,"CID":"34","ISVC":"0","CNAME":"内门弟子（上）"},{"CNO":23,"CID":"35","ISVC":"0","CNAME":"内门弟子（中）"},{"CNO":24,"CID":"36","ISVC":"0","CNAME":"内门弟子（下）"},{"CNO":25,"CID":"37","ISVC":"0","CNAME":"法则（上）"},{"CNO":26,"CID":"38","ISVC":"0","CNAME":"法则（下）"},{"CNO":27,"CID":"39","ISVC":"0","CNAME":"成为大师兄"},{"CNO":28,"CID":"40","ISVC":"0","CNAME":"融我之路（上）"},{"CNO":29,"CID":"41","ISVC":"0","CNAME":"融我之路（下）"},{"CNO":30,"CID":"42","ISVC":"0","CNAME":"风起（上）"},{"CNO":31,"CID":"43","ISVC":"0","CNAME":"魔头（上）"}]},{"VID":"2","VNAME":"第二卷 内门长老","CHAPTERS":[{"CNO":32,"CID":"44","ISVC":"0","CNAME":"成为魔头（下）"},{"CNO":33,"CID":"45","ISVC":"0","CNAME":"突破失败"},{"CNO":34,"CID":"46","ISVC":"0","CNAME":"内门比试（上）"},{"CNO":35,"CID":"47","ISVC":"0","CNAME":"内门比试（下）"},{"CNO":36,"CID":"48","ISVC":"0","CNAME":"裁决堂"},{"CNO":37,"CID":"49","ISVC":"0","CNAME":"魔焰剑"},{"CNO":38,"CID":"50","ISVC":"0","CNAME":"融魔"},{"CNO":39,"CID":"51","ISVC":"0","CNAME":"突破（上）"},{"CNO":40,"CID":"52","ISVC":"0","CNAME":"突破（中）"},{"CNO":41,"CID":"53","ISVC":"0","CNAME":"突破（下）"},{"CNO":42,"CID":"54","ISVC":"0","CNAME":"元婴鼎（上）"},{"CNO":43,"CID":"55","ISVC":"0","CNAME":"元婴鼎（下）"},{"CNO":44,"CID":"56","ISVC":"0","CNAME":"内门长老（上）"},{"CNO":45,"CID":"57","ISVC":"0","CNAME":"内门长老（下）"},{"CNO":46,"CID":"58","ISVC":"0","CNAME":"长老法则（上）"},{"CNO":47,"CID":"59","ISVC":"0","CNAME":"长老法则（中）"},{"CNO":48,"CID":"60","ISVC":"0","CNAME":"长老法则（下）"},{"CNO":49,"CID":"61","ISVC":"0","CNAME":"新的心魔（上）"},{"CNO":50,"CID":"62","ISVC":"0","CNAME":"新的心魔（中）"},{"CNO":51,"CID":"63","ISVC":"0","CNAME":"新的心魔（下）"},{"CNO":52,"CID":"64","ISVC":"0","CNAME":"入魔（上）"},{"CNO":53,"CID":"65","ISVC":"0","CNAME":"入魔（中）"},{"CNO":54,"CID":"66","ISVC":"0","CNAME":"入魔（下）"}]}]
     */
    private String ISFREE;
    /**
     * Null until set. getBOOKCATA returns this same list and setBOOKCATA stores the caller's list
     * as given, so edits made through either reference show up in this object.
     */
    private List<BOOKCATABean> BOOKCATA;

    public String getISFREE() {
        return ISFREE;
    }

    /**
     * ISFREE is a String here but an int in BookcataBean.DATABean, so code that moves the value
     * between the two classes has to convert it.
     */
    public void setISFREE(String ISFREE) {
        this.ISFREE = ISFREE;
    }

    public List<BOOKCATABean> getBOOKCATA() {
        return BOOKCATA;
    }

    public void setBOOKCATA(List<BOOKCATABean> BOOKCATA) {
        this.BOOKCATA = BOOKCATA;
    }

    /**
     * One chapter group in which VID and VNAME are both strings. CHAPTERS is a List, so its order
     * is exactly the order of the list passed to setCHAPTERS or produced by the mapper.
     */
    public static class BOOKCATABean {
        /**
         * VID : 1
         * VNAME : 第一卷
         * CHAPTERS : [{"CNO":1,"CID":"1","ISVC":"0","CNAME":"序章"},{"CNO":2,"CID":"2","ISVC":"0","CNAME":"我的长生之路"},{"CNO":3,"CID":"3","ISVC":"0","CNAME":"在异世界（异空间）虚拟小说"},{"CNO":4,"CID":"4","ISVC":"0","CNAME":"屠户陈小凡家"},{"CNO":5,"CID":"5","ISVC":"0","CNAME":"除魔村（上）"},{"CNO":6,"CID":"6","ISVC":"0","CNAME":"除魔村（中）"},{"CNO":7,"CID":"7","ISVC":"0","CNAME":"除魔村（下）"},{"CNO":8,"CID":"8","ISVC":"0","CNAME":"梦中道法(上)"},{"CNO":9,"CID":"21","ISVC":"0","CNAME":"梦中道法(下)"},{"CNO":10,"CID":"22","ISVC":"0","CNAME":"新的开始(上)"},{"CNO":11,"CID":"23","ISVC":"0","CNAME":"新的开始(中)"},{"CNO":12,"CID":"24","ISVC":"0","CNAME":"新的开始(下)"},{"CNO":13,"CID":"25","ISVC":"0","CNAME":"初入赤阳门（上）"},{"CNO":14,"CID":"26","ISVC":"0","CNAME":"初入赤阳门（中）"},{"CNO":15,"CID":"27","ISVC":"0","CNAME":"初入赤阳门（下）"},{"CNO":16,"CID":"28","ISVC":"0","CNAME":"赤龙之势（上）"},{"CNO":17,"CID":"29","ISVC":"0","CNAME":"赤龙之势（下）"},{"CNO":18,"CID":"30","ISVC":"0","CNAME":"决定（上）"},{"CNO":19,"CID":"31","ISVC":"0","CNAME":"生死搏斗（上）"},{"CNO":20,"CID":"32","ISVC":"0","CNAME":"生死搏斗（中）"},{"CNO":21,"CID":"33","ISVC":"0","CNAME":"生死搏斗（下）"},{"CNO":22,"CID":"34","ISVC":"0","CNAME":"内门弟子（上）"},{"CNO":23,"CID":"35","ISVC":"0","CNAME":"内门弟子（中）"},{"CNO":24,"CID":"36","ISVC":"0","CNAME":"内门弟子（下）"},{"CNO":25,"CID":"37","ISVC":"0","CNAME":"法则（上）"},{"CNO":26,"CID":"38","ISVC":"0","CNAME":"法则（下）"},{"CNO":27,"CID":"39","ISVC":"0","CNAME":"成为大师兄"},{"CNO":28,"CID":"40","ISVC":"0","CNAME":"融我之路（上）"},{"CNO":29,"CID":"41","ISVC":"0","CNAME":"融我之路（下）"},{"CNO":30,"CID":"42","ISVC":"0","CNAME":"风起（上）"},{"CNO":31,"CID":"43","ISVC":"0","CNAME":"魔头（上）"}]
         */
        private String VID;
        private String VNAME;
        /**
         * Null and empty are separate states: a loop over getCHAPTERS() must check for null before
         * iterating.
         */
        private List<CHAPTERSBean> CHAPTERS;

        public String getVID() {
            return VID;
        }

        public void setVID(String VID) {
            this.VID = VID;
        }

        public String getVNAME() {
            return VNAME;
        }

        public void setVNAME(String VNAME) {
            this.VNAME = VNAME;
        }

        public List<CHAPTERSBean> getCHAPTERS() {
            return CHAPTERS;
        }

        public void setCHAPTERS(List<CHAPTERSBean> CHAPTERS) {
            this.CHAPTERS = CHAPTERS;
        }

        /**
         * One chapter row. CNO is a primitive int, so a missing key reads as 0, while CID, ISVC
         * and CNAME are strings that read as null. In the sample, CNO keeps counting across groups
         * (the second group starts at 32), while CID jumps from 8 to 21 between CNO 8 and 9. CNO
         * and CID therefore cannot stand in for each other.
         */
        public static class CHAPTERSBean {
            /**
             * CNO : 1
             * CID : 1
             * ISVC : 0
             * CNAME : 序章
             */
            private int CNO;
            /**
             * CID is text here but an int in BookcataBean's chapter type. Matching the two needs
             * something like Integer.parseInt, which throws NumberFormatException on empty or
             * non-digit text.
             */
            private String CID;
            private String ISVC;
            private String CNAME;

            public int getCNO() {
                return CNO;
            }

            public void setCNO(int CNO) {
                this.CNO = CNO;
            }

            public String getCID() {
                return CID;
            }

            public void setCID(String CID) {
                this.CID = CID;
            }

            public String getISVC() {
                return ISVC;
            }

            public void setISVC(String ISVC) {
                this.ISVC = ISVC;
            }

            public String getCNAME() {
                return CNAME;
            }

            public void setCNAME(String CNAME) {
                this.CNAME = CNAME;
            }
        }
    }
}
