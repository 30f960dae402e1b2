/*
 * Maps the reply that lists free chapters grouped into download batches. RETCODE gives the status,
 * and DATA carries a membership flag plus the batch list.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of evokebatchfree and evokeselectfree:
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"ISMEMBER":"1","CLIST":[{"BATCH":"...","LIST":["12","13"]}]}}.
 * Each CLIST entry is one download batch and the chapter ids in it.
 */
public class EvokebatchfreeBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        /**
         * A string flag such as "1", not an int or a boolean.
         */
        private String ISMEMBER;
        private List<CLISTBean> CLIST;

        public String getISMEMBER() {
            return ISMEMBER;
        }

        public List<CLISTBean> getCLIST() {
            return CLIST;
        }

        public static class CLISTBean {

            private String BATCH;
            /**
             * Chapter ids come as strings like "12", the same form as the CID strings in the
             * chapter download reply.
             */
            private List<String> LIST;

            public String getBATCH() {
                return BATCH;
            }

            public List<String> getLIST() {
                return LIST;
            }
        }
    }
}
