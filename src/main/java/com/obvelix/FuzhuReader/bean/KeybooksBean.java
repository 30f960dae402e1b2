/*
 * Holds the parsed reply of a keyword search: RETCODE and DATA sit at the top, and DATA carries
 * three lists of books plus the matched tag. Each list has its own row type, holding only the keys
 * that list sends. There are no setters or constructors, so every value comes from a JSON parser
 * writing the private fields under their exact names. A field whose name no longer matches its key
 * silently stays null or 0.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

/**
 * Reply of keybooks (search by keyword):
 * {"RETCODE":200,"MSG":"","USERINFO":{},"DATA":{"KEYLIST":[{"KEYID":"1","KEYNAME":"...","KEYTYPE":"...",
 * "AUTHORNAME":"...","CONTENT":"...","STATE":"0","WORDNUM":25000,"POINTS":8,"COVERURL":"..."}],
 * "LIKELIST":[{"KEYID":"2","KEYNAME":"...","KEYTYPE":"...","AUTHORNAME":"...","CONTENT":"...","COVERURL":"..."}],
 * "TAGID":"0","TAGNAME":"...","TAGLISTNUM":"3","TAGLIST":[{"KEYID":"3","KEYNAME":"...","AUTHORNAME":"...","COVERURL":"..."}]}}.
 * KEYLIST holds the matches, LIKELIST the suggestions, TAGLIST the books of the matching tag
 * (TAGID "0" when no tag matches). STATE "0" is a book still being written.
 */
public class KeybooksBean {

    /**
     * Status code; as an int it reads 0 rather than null when the key is missing.
     */
    private int RETCODE;
    /**
     * Null when the reply has no DATA object, so a chained call such as getDATA().getKEYLIST()
     * needs a null check first.
     */
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {

        /**
         * An absent KEYLIST key leaves this null rather than an empty list, so callers must check
         * before iterating.
         */
        private List<KEYLISTBean> KEYLIST;
        private List<LIKELISTBean> LIKELIST;
        /**
         * Kept as a string, so the no-tag case is a text comparison with "0" (equals), not a
         * numeric one.
         */
        private String TAGID;
        private String TAGNAME;
        /**
         * A count sent as text, so a caller needing a number parses it, e.g. "3" gives 3. Nothing
         * here checks it against the size of TAGLIST.
         */
        private String TAGLISTNUM;
        private List<TAGLISTBean> TAGLIST;

        public List<KEYLISTBean> getKEYLIST() {
            return KEYLIST;
        }

        public List<LIKELISTBean> getLIKELIST() {
            return LIKELIST;
        }

        public String getTAGID() {
            return TAGID;
        }

        public String getTAGNAME() {
            return TAGNAME;
        }

        public String getTAGLISTNUM() {
            return TAGLISTNUM;
        }

        public List<TAGLISTBean> getTAGLIST() {
            return TAGLIST;
        }

        /**
         * Row of a match, the widest row type: it adds KEYTYPE, CONTENT, STATE, WORDNUM and POINTS
         * to the id, name, author and cover that every list shares.
         */
        public static class KEYLISTBean {

            private String KEYID;
            private String KEYNAME;
            private String KEYTYPE;
            private String AUTHORNAME;
            private String CONTENT;
            private String STATE;
            /**
             * Word count as a plain int, e.g. 25000, so unlike STATE and KEYID it needs no
             * parsing.
             */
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

        /**
         * Suggestion row: the match fields without STATE, WORDNUM and POINTS, so code reading it
         * has no word count or points to show.
         */
        public static class LIKELISTBean {

            private String KEYID;
            private String KEYNAME;
            private String KEYTYPE;
            private String AUTHORNAME;
            private String CONTENT;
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

            public String getCOVERURL() {
                return COVERURL;
            }
        }

        /**
         * Narrowest row type: only id, name, author and cover URL.
         */
        public static class TAGLISTBean {

            private String KEYID;
            private String KEYNAME;
            private String AUTHORNAME;
            private String COVERURL;

            public String getKEYID() {
                return KEYID;
            }

            public String getKEYNAME() {
                return KEYNAME;
            }

            public String getAUTHORNAME() {
                return AUTHORNAME;
            }

            public String getCOVERURL() {
                return COVERURL;
            }
        }
    }
}
