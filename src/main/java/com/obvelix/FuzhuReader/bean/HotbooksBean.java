/*
 * Maps the hot-search reply: RETCODE is the status code, and DATA.HOTLIST gives the keywords in
 * the order the server sends them.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of hotbooks: {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"HOTLIST":[{"KEYNAME":"..."}]}}.
 */
public class HotbooksBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private List<HOTLISTBean> HOTLIST;

        public List<HOTLISTBean> getHOTLIST() {
            return HOTLIST;
        }

        public static class HOTLISTBean {

            /**
             * Each list entry wraps exactly one keyword string.
             */
            private String KEYNAME;

            public String getKEYNAME() {
                return KEYNAME;
            }
        }
    }
}
