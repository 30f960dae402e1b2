/*
 * Models a response envelope: RETCODE, MSG, a USERINFO object and a DATA object. DATA's BOOKCATA
 * list nests chapter groups, and each group nests chapter rows. The tree mirrors BookListInfo's,
 * but VID, CID and ISVC are typed as int, and it adds ISUNLOCK, ISGROUON and a per-chapter Check
 * value. A reader checks getRETCODE(), then getDATA(), then walks getBOOKCATA() and each group's
 * getCHAPTERS(). Every method only stores or returns one field, so no totals, lookups or
 * validation happen here.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class BookcataBean {

    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : []
     * DATA : {"ISUNLOCK":"1","ISGROUON":"1","ISFREE":0,"BOOKCATA":[{"VID":3409,"VNAME":"第一卷","CHAPTERS":[{"CNO":1,"CID":507301,"ISVC":0,"CNAME":"01 永不放弃""Check":1},{"CNO":2,"CID":513027,"ISVC":0,"CNAME":"02超级无敌修仙"},{"CNO":3,"CID":513475,"ISVC":0,"CNAME":"03 蚍蜉入土，大道可证"},{"CNO":4,"CID":514375,"ISVC":0,"CNAME":"04 小凡万岁"},{"CNO":5,"CID":514893,"ISVC":0,"CNAME":"05 钥匙"},{"CNO":6,"CID":515410,"ISVC":0,"CNAME":"06 巴掌叫醒我"},{"CNO":7,"CID":515987,"ISVC":0,"CNAME":"07 大道无形，长生永在"},{"CNO":8,"CID":517273,"ISVC":0,"CNAME":"08 金枪手"},{"CNO":9,"CID":517836,"ISVC":0,"CNAME":"09 探宝"},{"CNO":10,"CID":518495,"ISVC":0,"CNAME":"10 生死标"},{"CNO":11,"CID":518985,"ISVC":0,"CNAME":"11 送报小弟"},{"CNO":12,"CID":519183,"ISVC":0,"CNAME":"12 怪你咯哥"},{"CNO":13,"CID":521551,"ISVC":0,"CNAME":"13梦中道法 上"},{"CNO":14,"CID":521880,"ISVC":0,"CNAME":"14梦中道法 中"},{"CNO":15,"CID":522576,"ISVC":0,"CNAME":"15梦中道法 下"},{"CNO":16,"CID":523183,"ISVC":0,"CNAME":"16 打你怎么了"},{"CNO":17,"CID":523751,"ISVC":0,"CNAME":"17卧虎藏龙松护眼"},{"CNO":18,"CID":524649,"ISVC":0,"CNAME":"18搬运工"},{"CNO":19,"CID":524856,"ISVC":0,"CNAME":"19初为邻居"},{"CNO":20,"CID":525134,"ISVC":0,"CNAME":"20恶邻"},{"CNO":21,"CID":525473,"ISVC":0,"CNAME":"21友邻"},{"CNO":22,"CID":525474,"ISVC":0,"CNAME":"初入赤阳门 上"},{"CNO":23,"CID":525475,"ISVC":0,"CNAME":"初入赤阳门 中"},{"CNO":24,"CID":525476,"ISVC":0,"CNAME":"初入赤阳门 下"},{"CNO":25,"CID":525477,"ISVC":0,"CNAME":"赤龙之势上"},{"CNO":26,"CID":526456,"ISVC":0,"CNAME":"赤龙之势下"},{"CNO":27,"CID":526457,"ISVC":0,"CNAME":"25决定 上"},{"CNO":28,"CID":526458,"ISVC":0,"CNAME":"26 生死搏斗 上"},{"CNO":29,"CID":527107,"ISVC":0,"CNAME":"27 生死搏斗 中"},{"CNO":30,"CID":527110,"ISVC":0,"CNAME":"28 生死搏斗 下"},{"CNO":31,"CID":530765,"ISVC":0,"CNAME":"29内门弟子 上"},{"CNO":32,"CID":531326,"ISVC":0,"CNAME":"30内门弟子 中"},{"CNO":33,"CID":531327,"ISVC":0,"CNAME":"31内门弟子 下"},{"CNO":34,"CID":531329,"ISVC":0,"CNAME":"34 法则 上"},{"CNO":35,"CID":531751,"ISVC":0,"CNAME":"33法则 下"},{"CNO":36,"CID":532598,"ISVC":0,"CNAME":"34 成为大师兄"},{"CNO":37,"CID":533032,"ISVC":0,"CNAME":"35 破我之路 上"},{"CNO":38,"CID":533533,"ISVC":0,"CNAME":"36 融我之路 下"},{"CNO":39,"CID":535166,"ISVC":0,"CNAME":"37 风起 上"},{"CNO":40,"CID":535316,"ISVC":0,"CNAME":"38 魔头 上"},{"CNO":41,"CID":535317,"ISVC":0,"CNAME":"39 成为魔头 下"},{"CNO":42,"CID":535318,"ISVC":0,"CNAME":"40突破失败"}]},{"VID":13755,"VNAME":"第二卷","CHAPTERS":[{"CNO":43,"CID":535319,"ISVC":0,"CNAME":"01 内门比试 上"},{"CNO":44,"CID":535320,"ISVC":0,"CNAME":"02 内门比试 下"},{"CNO":45,"CID":535321,"ISVC":0,"CNAME":"03裁决堂"},{"CNO":46,"CID":535322,"ISVC":0,"CNAME":"04 魔焰剑"},{"CNO":47,"CID":535323,"ISVC":0,"CNAME":"05 融魔"},{"CNO":48,"CID":535324,"ISVC":0,"CNAME":"06 突破 上"},{"CNO":49,"CID":535325,"ISVC":0,"CNAME":"07 突破 中"},{"CNO":50,"CID":535326,"ISVC":0,"CNAME":"08 突破 下"},{"CNO":51,"CID":535327,"ISVC":0,"CNAME":"09 元婴鼎 上"},{"CNO":52,"CID":535328,"ISVC":0,"CNAME":"10 元婴鼎 下"},{"CNO":53,"CID":535329,"ISVC":0,"CNAME":"11 内门长老 上"},{"CNO":54,"CID":535330,"ISVC":0,"CNAME":"12 内门长老 下"},{"CNO":55,"CID":535331,"ISVC":0,"CNAME":"13 长老法则 上"},{"CNO":56,"CID":535332,"ISVC":0,"CNAME":"14长老法则 中"},{"CNO":57,"CID":535333,"ISVC":0,"CNAME":"15长老法则 下"},{"CNO":58,"CID":535334,"ISVC":0,"CNAME":"16 新的心魔 上"},{"CNO":59,"CID":535335,"ISVC":0,"CNAME":"17新的心魔 中"},{"CNO":60,"CID":535336,"ISVC":0,"CNAME":"18 新的心魔 下"},{"CNO":61,"CID":535337,"ISVC":0,"CNAME":"19入魔 上"},{"CNO":62,"CID":535338,"ISVC":0,"CNAME":"21 入魔 下"}]}]}
     */

    private int RETCODE;
    /**
     * MSG is kept as plain text and is null when the input has no MSG key.
     */
    private String MSG;
    /**
     * Marked transient, so Java serialization, and any JSON mapper that honours the modifier,
     * neither reads nor writes it. After such a read it stays null unless setUSERINFO is called,
     * and USERINFOBean has no fields in any case.
     */
    private transient USERINFOBean USERINFO;
    /**
     * Null when the input carries no DATA object. Callers have to check it before calling
     * getBOOKCATA on it.
     */
    private DATABean DATA;

    /**
     * Returns 0 when nothing was ever set, which is also the value the sample pairs with MSG OK.
     * An unfilled object therefore looks the same through this getter as one that received 0.
     */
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
     * Payload of the response. ISUNLOCK and ISGROUON are strings while ISFREE is an int, so a
     * missing ISFREE reads as 0 but a missing ISUNLOCK or ISGROUON reads as null. A caller
     * comparing these flags has to handle both kinds of absent value.
     */
    public static class DATABean {
        /**
         * ISUNLOCK : 1
         * ISGROUON : 1
         * ISFREE : 0
         * BOOKCATA : [{"VID":3409,"VNAME":"第一卷","CHAPTERS":[{"CNO":1,"CID":507301,"ISVC":0,"CNAME":"01 永不放弃""Check":1},{"CNO":2,"CID":513027,"ISVC":0,"CNAME":"02超级无敌修仙"},{"CNO":3,"CID":513475,"ISVC":0,"CNAME":"03 蚍蜉入土，大道可证"},{"CNO":4,"CID":514375,"ISVC":0,"CNAME":"04 小凡万岁"},{"CNO":5,"CID":514893,"ISVC":0,"CNAME":"05 钥匙"},{"CNO":6,"CID":515410,"ISVC":0,"CNAME":"06 巴掌叫醒我"},{"CNO":7,"CID":515987,"ISVC":0,"CNAME":"07 大道无形，长生永在"},{"CNO":8,"CID":517273,"ISVC":0,"CNAME":"08 金枪手"},{"CNO":9,"CID":517836,"ISVC":0,"CNAME":"09 探宝"},{"CNO":10,"CID":518495,"ISVC":0,"CNAME":"10 生死标"},{"CNO":11,"CID":518985,"ISVC":0,"CNAME":"11 送报小弟"},{"CNO":12,"CID":519183,"ISVC":0,"CNAME":"12 怪你咯哥"},{"CNO":13,"CID":521551,"ISVC":0,"CNAME":"13梦中道法 上"},{"CNO":14,"CID":521880,"ISVC":0,"CNAME":"14梦中道法 中"},{"CNO":15,"CID":522576,"ISVC":0,"CNAME":"15梦中道法 下"},{"CNO":16,"CID":523183,"ISVC":0,"CNAME":"16 打你怎么了"},{"CNO":17,"CID":523751,"ISVC":0,"CNAME":"17卧虎藏龙松护眼"},{"CNO":18,"CID":524649,"ISVC":0,"CNAME":"18搬运工"},{"CNO":19,"CID":524856,"ISVC":0,"CNAME":"19初为邻居"},{"CNO":20,"CID":525134,"ISVC":0,"CNAME":"20恶邻"},{"CNO":21,"CID":525473,"ISVC":0,"CNAME":"21友邻"},{"CNO":22,"CID":525474,"ISVC":0,"CNAME":"初入赤阳门 上"},{"CNO":23,"CID":525475,"ISVC":0,"CNAME":"初入赤阳门 中"},{"CNO":24,"CID":525476,"ISVC":0,"CNAME":"初入赤阳门 下"},{"CNO":25,"CID":525477,"ISVC":0,"CNAME":"赤龙之势上"},{"CNO":26,"CID":526456,"ISVC":0,"CNAME":"赤龙之势下"},{"CNO":27,"CID":526457,"ISVC":0,"CNAME":"25决定 上"},{"CNO":28,"CID":526458,"ISVC":0,"CNAME":"26 生死搏斗 上"},{"CNO":29,"CID":527107,"ISVC":0,"CNAME":"27 生死搏斗 中"},{"CNO":30,"CID":527110,"ISVC":0,"CNAME":"28 生死搏斗 下"},{"CNO":31,"CID":530765,"ISVC":0,"CNAME":"29内门弟子 上"},{"CNO":32,"CID":531326,"ISVC":0,"CNAME":"30内门弟子 中"},{"CNO":33,"CID":531327,"ISVC":0,"CNAME":"31内门弟子 下"},{"CNO":34,"CID":531329,"ISVC":0,"CNAME":"34 法则 上"},{"CNO":35,"CID":531751,"ISVC":0,"CNAME":"33法则 下"},{"CNO":36,"CID":532598,"ISVC":0,"CNAME":"34 成为大师兄"},{"CNO":37,"CID":533032,"ISVC":0,"CNAME":"35 破我之路 上"},{"CNO":38,"CID":533533,"ISVC":0,"CNAME":"36 融我之路 下"},{"CNO":39,"CID":535166,"ISVC":0,"CNAME":"37 风起 上"},{"CNO":40,"CID":535316,"ISVC":0,"CNAME":"38 魔头 上"},{"CNO":41,"CID":535317,"ISVC":0,"CNAME":"39 成为魔头 下"},{"CNO":42,"CID":535318,"ISVC":0,"CNAME":"40突破失败"}]},{"VID":13755,"VNAME":"第二卷","CHAPTERS":[{"CNO":43,"CID":535319,"ISVC":0,"CNAME":"01 内门比试 上"},{"CNO":44,"CID":535320,"ISVC":0,"CNAME":"02 内门比试 下"},{"CNO":45,"CID":535321,"ISVC":0,"CNAME":"03裁决堂"},{"CNO":46,"CID":535322,"ISVC":0,"CNAME":"04 魔焰剑"},{"CNO":47,"CID":535323,"ISVC":0,"CNAME":"05 融魔"},{"CNO":48,"CID":535324,"ISVC":0,"CNAME":"06 突破 上"},{"CNO":49,"CID":535325,"ISVC":0,"CNAME":"07 突破 中"},{"CNO":50,"CID":535326,"ISVC":0,"CNAME":"08 突破 下"},{"CNO":51,"CID":535327,"ISVC":0,"CNAME":"09 元婴鼎 上"},{"CNO":52,"CID":535328,"ISVC":0,"CNAME":"10 元婴鼎 下"},{"CNO":53,"CID":535329,"ISVC":0,"CNAME":"11 内门长老 上"},{"CNO":54,"CID":535330,"ISVC":0,"CNAME":"12 内门长老 下"},{"CNO":55,"CID":535331,"ISVC":0,"CNAME":"13 长老法则 上"},{"CNO":56,"CID":535332,"ISVC":0,"CNAME":"14长老法则 中"},{"CNO":57,"CID":535333,"ISVC":0,"CNAME":"15长老法则 下"},{"CNO":58,"CID":535334,"ISVC":0,"CNAME":"16 新的心魔 上"},{"CNO":59,"CID":535335,"ISVC":0,"CNAME":"17新的心魔 中"},{"CNO":60,"CID":535336,"ISVC":0,"CNAME":"18 新的心魔 下"},{"CNO":61,"CID":535337,"ISVC":0,"CNAME":"19入魔 上"},{"CNO":62,"CID":535338,"ISVC":0,"CNAME":"21 入魔 下"}]}]
         */
        private String ISUNLOCK;
        private String ISGROUON;
        /**
         * As a primitive, ISFREE cannot distinguish a missing key from an explicit 0.
         */
        private int ISFREE;
        /**
         * Ordered list of chapter groups. getBOOKCATA hands out this stored instance, so sorting
         * or removing through the returned list changes this object.
         */
        private List<BOOKCATABean> BOOKCATA;

        public String getISGROUON() {
            return ISGROUON;
        }

        public void setISGROUON(String ISGROUON) {
            this.ISGROUON = ISGROUON;
        }

        public String getISUNLOCK() {
            return ISUNLOCK;
        }

        public void setISUNLOCK(String ISUNLOCK) {
            this.ISUNLOCK = ISUNLOCK;
        }

        public int getISFREE() {
            return ISFREE;
        }

        public void setISFREE(int ISFREE) {
            this.ISFREE = ISFREE;
        }

        public List<BOOKCATABean> getBOOKCATA() {
            return BOOKCATA;
        }

        public void setBOOKCATA(List<BOOKCATABean> BOOKCATA) {
            this.BOOKCATA = BOOKCATA;
        }

        /**
         * One chapter group with an int VID. In the sample, the first group has VID 3409 and holds
         * CNO 1 to 42 (42 rows). The second has VID 13755 and holds CNO 43 to 62 (20 rows). VID is
         * not a list position, and CNO does not restart per group.
         */
        public static class BOOKCATABean {
            /**
             * VID : 3409
             * VNAME : 第一卷
             * CHAPTERS : [{"CNO":1,"CID":507301,"ISVC":0,"CNAME":"01 永不放弃""Check":1},{"CNO":2,"CID":513027,"ISVC":0,"CNAME":"02超级无敌修仙"},{"CNO":3,"CID":513475,"ISVC":0,"CNAME":"03 蚍蜉入土，大道可证"},{"CNO":4,"CID":514375,"ISVC":0,"CNAME":"04 小凡万岁"},{"CNO":5,"CID":514893,"ISVC":0,"CNAME":"05 钥匙"},{"CNO":6,"CID":515410,"ISVC":0,"CNAME":"06 巴掌叫醒我"},{"CNO":7,"CID":515987,"ISVC":0,"CNAME":"07 大道无形，长生永在"},{"CNO":8,"CID":517273,"ISVC":0,"CNAME":"08 金枪手"},{"CNO":9,"CID":517836,"ISVC":0,"CNAME":"09 探宝"},{"CNO":10,"CID":518495,"ISVC":0,"CNAME":"10 生死标"},{"CNO":11,"CID":518985,"ISVC":0,"CNAME":"11 送报小弟"},{"CNO":12,"CID":519183,"ISVC":0,"CNAME":"12 怪你咯哥"},{"CNO":13,"CID":521551,"ISVC":0,"CNAME":"13梦中道法 上"},{"CNO":14,"CID":521880,"ISVC":0,"CNAME":"14梦中道法 中"},{"CNO":15,"CID":522576,"ISVC":0,"CNAME":"15梦中道法 下"},{"CNO":16,"CID":523183,"ISVC":0,"CNAME":"16 打你怎么了"},{"CNO":17,"CID":523751,"ISVC":0,"CNAME":"17卧虎藏龙松护眼"},{"CNO":18,"CID":524649,"ISVC":0,"CNAME":"18搬运工"},{"CNO":19,"CID":524856,"ISVC":0,"CNAME":"19初为邻居"},{"CNO":20,"CID":525134,"ISVC":0,"CNAME":"20恶邻"},{"CNO":21,"CID":525473,"ISVC":0,"CNAME":"21友邻"},{"CNO":22,"CID":525474,"ISVC":0,"CNAME":"初入赤阳门 上"},{"CNO":23,"CID":525475,"ISVC":0,"CNAME":"初入赤阳门 中"},{"CNO":24,"CID":525476,"ISVC":0,"CNAME":"初入赤阳门 下"},{"CNO":25,"CID":525477,"ISVC":0,"CNAME":"赤龙之势上"},{"CNO":26,"CID":526456,"ISVC":0,"CNAME":"赤龙之势下"},{"CNO":27,"CID":526457,"ISVC":0,"CNAME":"25决定 上"},{"CNO":28,"CID":526458,"ISVC":0,"CNAME":"26 生死搏斗 上"},{"CNO":29,"CID":527107,"ISVC":0,"CNAME":"27 生死搏斗 中"},{"CNO":30,"CID":527110,"ISVC":0,"CNAME":"28 生死搏斗 下"},{"CNO":31,"CID":530765,"ISVC":0,"CNAME":"29内门弟子 上"},{"CNO":32,"CID":531326,"ISVC":0,"CNAME":"30内门弟子 中"},{"CNO":33,"CID":531327,"ISVC":0,"CNAME":"31内门弟子 下"},{"CNO":34,"CID":531329,"ISVC":0,"CNAME":"34 法则 上"},{"CNO":35,"CID":531751,"ISVC":0,"CNAME":"33法则 下"},{"CNO":36,"CID":532598,"ISVC":0,"CNAME":"34 成为大师兄"},{"CNO":37,"CID":533032,"ISVC":0,"CNAME":"35 破我之路 上"},{"CNO":38,"CID":533533,"ISVC":0,"CNAME":"36 融我之路 下"},{"CNO":39,"CID":535166,"ISVC":0,"CNAME":"37 风起 上"},{"CNO":40,"CID":535316,"ISVC":0,"CNAME":"38 魔头 上"},{"CNO":41,"CID":535317,"ISVC":0,"CNAME":"39 成为魔头 下"},{"CNO":42,"CID":535318,"ISVC":0,"CNAME":"40突破失败"}]
             */
            private int VID;
            private String VNAME;
            /**
             * A row's index inside this list is not CNO - 1 once past the first group. For
             * example, the second sample group holds CNO 43 at index 0, so code mapping a position
             * to a chapter must go through CNO.
             */
            private List<CHAPTERSBean> CHAPTERS;

            public int getVID() {
                return VID;
            }

            public void setVID(int VID) {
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
             * One chapter row in which every field is an int except CNAME. CNO steps 1, 2, 3 with
             * no gaps, while CID jumps (507301, then 513027, then 513475), so only CNO advances by
             * exactly one from row to row.
             */
            public static class CHAPTERSBean {
                /**
                 * CNO : 1
                 * CID : 507301
                 * ISVC : 0
                 * CNAME : 01 永不放弃
                 * Check : 1
                 */
                private int CNO;
                /**
                 * As an int, CID must fit in 32 bits. The sample's largest value, 535338, is far
                 * inside that range.
                 */
                private int CID;
                /**
                 * A missing ISVC and an explicit 0 both read as 0, and 0 is what every sample row
                 * carries.
                 */
                private int ISVC;
                private String CNAME;
                /**
                 * Starts at 0 from its initializer and changes only through setCheck or a mapper
                 * that finds a Check key. In the sample, only the first row carries Check 1, so
                 * the other rows keep 0.
                 */
                private int Check = 0;

                public int getCheck() {
                    return Check;
                }

                /**
                 * No this. prefix is needed here because the parameter is lower-case check and
                 * does not shadow the field Check.
                 */
                public void setCheck(int check) {
                    Check = check;
                }

                public int getCNO() {
                    return CNO;
                }

                public void setCNO(int CNO) {
                    this.CNO = CNO;
                }

                public int getCID() {
                    return CID;
                }

                public void setCID(int CID) {
                    this.CID = CID;
                }

                public int getISVC() {
                    return ISVC;
                }

                public void setISVC(int ISVC) {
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

    /**
     * Declares no fields or methods, so an instance carries no data wherever it is set.
     */
    public static class USERINFOBean {
    }
}
