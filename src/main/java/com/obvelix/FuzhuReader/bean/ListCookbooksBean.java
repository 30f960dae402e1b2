/*
 * Holds the parsed reply for one category's books: DATA has the book rows and the sub-category
 * list. The row class repeats KeybooksBean's match row field for field but is a separate type, so
 * one cannot be passed where the other is expected, and a field added to one must be added to the
 * other by hand. Values arrive only through a JSON parser writing the private fields by name.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of list/commbooks (books of a category):
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"KEYLIST":[{"KEYID":"1","KEYNAME":"...","KEYTYPE":"...",
 * "AUTHORNAME":"...","CONTENT":"...","STATE":"0","WORDNUM":25000,"POINTS":8,"COVERURL":"..."}],
 * "SORTLIST_50":[{"BTID":"20","BTNAME":"..."}]}}.
 * KEYLIST rows have the same fields as KeybooksBean's; SORTLIST_50 lists the sub-categories.
 */
public class ListCookbooksBean {

    private int RETCODE;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        private List<KEYLISTBean> KEYLIST;
        /**
         * The field keeps the "_50" suffix because the parser pairs it with the SORTLIST_50 key by
         * name; renaming it would leave the list null.
         */
        private List<SORTLISTBean> SORTLIST_50;

        public List<KEYLISTBean> getKEYLIST() {
            return KEYLIST;
        }

        public List<SORTLISTBean> getSORTLIST_50() {
            return SORTLIST_50;
        }

        public static class KEYLISTBean {

            private String KEYID;
            private String KEYNAME;
            private String KEYTYPE;
            private String AUTHORNAME;
            private String CONTENT;
            private String STATE;
            private int WORDNUM;
            private int POINTS;
            private String COVERURL;

            public String getKEYID() {
                return KEYID;
            }

            public String getKEYNAME() {
                return KEYNAME;
            }

            public String getKEYTYPE() {
                return KEYTYPE;
            }

            public String getAUTHORNAME() {
                return AUTHORNAME;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public String getSTATE() {
                return STATE;
            }

            public int getWORDNUM() {
                return WORDNUM;
            }

            public int getPOINTS() {
                return POINTS;
            }

            public String getCOVERURL() {
                return COVERURL;
            }
        }

        public static class SORTLISTBean {

            /**
             * A string id, e.g. "20", naming one sub-category; BTNAME is its label.
             */
            private String BTID;
            private String BTNAME;

            public String getBTID() {
                return BTID;
            }

            public String getBTNAME() {
                return BTNAME;
            }
        }
    }
}
