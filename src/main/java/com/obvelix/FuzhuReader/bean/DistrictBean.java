package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of getUserDistrict: {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"DISTRICTLIST":[{"BOROUGHNAME":"..."}]}}.
 * istrue is not in the JSON: the district page keeps the row the user picked in it.
 */
public class DistrictBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private List<DISTRICTLISTBean> DISTRICTLIST;

        public List<DISTRICTLISTBean> getDISTRICTLIST() {
            return DISTRICTLIST;
        }

        public static class DISTRICTLISTBean {

            private String BOROUGHNAME;
            private boolean istrue;

            public String getBOROUGHNAME() {
                return BOROUGHNAME;
            }

            public boolean getIstrue() {
                return istrue;
            }

            public void setIstrue(boolean istrue) {
                this.istrue = istrue;
            }
        }
    }
}
