package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of downbatchfree: {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"CLIST":[{"CID":"12","CTXT":"..."}]}}.
 * CTXT is the encrypted chapter text, written as it is to the chapter file c<CID>.txt.
 */
public class DownbatchfreeBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private List<CLISTBean> CLIST;

        public List<CLISTBean> getCLIST() {
            return CLIST;
        }

        public static class CLISTBean {

            private String CID;
            private String CTXT;

            public String getCID() {
                return CID;
            }

            public String getCTXT() {
                return CTXT;
            }
        }
    }
}
