/*
 * Maps the balance-history reply: RETCODE is the status code, and DATA.BALANCELIST holds one entry
 * per balance change with its remark, amount and time.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of hdBalance:
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"BALANCELIST":[{"REMARK":"...","BALANCENUM":"+10","POSTTIME":"2020-01-01 12:00:00"}]}}.
 */
public class HdBalanceBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private List<BALANCELISTBEAN> BALANCELIST;

        public List<BALANCELISTBEAN> getBALANCELIST() {
            return BALANCELIST;
        }

        public static class BALANCELISTBEAN {

            private String REMARK;
            /**
             * A signed string such as "+10", kept as text so that the sign comes through exactly
             * as sent.
             */
            private String BALANCENUM;
            /**
             * A plain "yyyy-MM-dd HH:mm:ss" string, not a parsed date.
             */
            private String POSTTIME;

            public String getREMARK() {
                return REMARK;
            }

            public String getBALANCENUM() {
                return BALANCENUM;
            }

            public String getPOSTTIME() {
                return POSTTIME;
            }
        }
    }
}
