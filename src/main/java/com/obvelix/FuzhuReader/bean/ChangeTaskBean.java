/*
 * Models a response whose DATA holds RESTHUANGDOU as a string and TASKLIST, a list of TASKLISTBEAN
 * rows with BALANCENUM, REMARK, TASKTYPE and an int Check. TASKLISTBEAN is the only type in this
 * file with an explicit constructor, taking all four row values at once. Everything else is plain
 * accessors. USERINFO is an empty class and is not marked transient.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * @package name：com.obvelix.FuzhuReader.bean
 */
public class ChangeTaskBean {


    /**
     * RETCODE : 0
     * MSG : OK
     * USERINFO : []
     * DATA : {"RESTHUANGDOU":"2936","TASKLIST":[{"BALANCENUM":"100","REMARK":"每日签到可获得100木瓜"},{"BALANCENUM":"100","REMARK":"完成指定阅读任务可获得100木瓜"},{"BALANCENUM":"100","REMARK":"参与分享链接最高可获得300木瓜"},{"BALANCENUM":"100","REMARK":"可获得1000木瓜"},{"BALANCENUM":"100","REMARK":"可获得1000木瓜"}]}
     */

    private int RETCODE;
    private String MSG;
    private USERINFOBean USERINFO;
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
         * RESTHUANGDOU : 2936
         * TASKLIST : [{"BALANCENUM":"100","REMARK":"每日签到可获得100木瓜"},{"BALANCENUM":"100","REMARK":"完成指定阅读任务可获得100木瓜"},{"BALANCENUM":"100","REMARK":"参与分享链接最高可获得300木瓜"},{"BALANCENUM":"100","REMARK":"可获得1000木瓜"},{"BALANCENUM":"100","REMARK":"可获得1000木瓜"}]
         */


        private String RESTHUANGDOU;
        private List<TASKLISTBEAN> TASKLIST;

        /**
         * Returned as raw text, for example 2936 in the sample. Arithmetic on it needs
         * Integer.parseInt, which throws on empty or non-digit text.
         */
        public String getRESTHUANGDOU() {
            return RESTHUANGDOU;
        }

        public void setRESTHUANGDOU(String RESTHUANGDOU) {
            this.RESTHUANGDOU = RESTHUANGDOU;
        }

        public List<TASKLISTBEAN> getTASKLIST() {
            return TASKLIST;
        }

        public void setTASKLIST(List<TASKLISTBEAN> TASKLIST) {
            this.TASKLIST = TASKLIST;
        }

        /**
         * Declares only a four-argument constructor, so Java supplies no no-argument one, and code
         * creating a row must pass BALANCENUM, REMARK, TASKTYPE and Check together.
         */
        public static class TASKLISTBEAN {
            /**
             * BALANCENUM : 100
             * REMARK : 每日签到可获得100木瓜
             */
            public TASKLISTBEAN(String balancenum, String remark, String tasktype, int check) {
                // The constructor body runs after the field initializers, so its check argument
                // replaces the = 0 on Check. For example, new TASKLISTBEAN("100", r, t, 1) leaves
                // getCheck() at 1.
                BALANCENUM = balancenum;
                REMARK = remark;
                TASKTYPE = tasktype;
                Check = check;
            }

            /**
             * BALANCENUM is text and is kept apart from REMARK. The sample pairs 100 here with
             * REMARK texts that mention 300 and 1000, so neither value is derived from the other.
             */
            private String BALANCENUM;
            private String REMARK;
            /**
             * The sample rows carry no TASKTYPE key, so rows read from such input keep null here
             * unless one is supplied.
             */
            private String TASKTYPE;
            private int Check = 0;

            public String getTASKTYPE() {
                return TASKTYPE;
            }

            public void setTASKTYPE(String TASKTYPE) {
                this.TASKTYPE = TASKTYPE;
            }

            public int getCheck() {
                return Check;
            }

            public void setCheck(int check) {
                Check = check;
            }

            public String getBALANCENUM() {
                return BALANCENUM;
            }

            public void setBALANCENUM(String BALANCENUM) {
                this.BALANCENUM = BALANCENUM;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }
        }
    }
}
