/*
 * Describes available app versions: the envelope's DATABean holds a VERSION list of VERSIONBean
 * records, each with a download type, URL, update text, version name and code, and an ISUPDATE
 * value, all as Strings. Nothing here compares versions or decides whether to update; it only
 * stores what the setters receive.
 */
package com.obvelix.FuzhuReader.bean;

import java.util.List;

public class VersionResultBean {

    /**
     * Defaults to 0 when never set.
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
         * Null until setVERSION runs, and may be empty; the getter returns the same list object,
         * so a reader should check both before taking an element.
         */
        private List<VERSIONBean> VERSION;

        public List<VERSIONBean> getVERSION() {
            return VERSION;
        }

        public void setVERSION(List<VERSIONBean> VERSION) {
            this.VERSION = VERSION;
        }

        public static class VERSIONBean {

            private String APK_DOWNLOAD_TYPE;
            private String APK_DOWNLOAD_URL;
            private String APK_UPDATE_INFO;
            private String NEW_VERSION_NAME;
            /**
             * NEW_VERSION_CODE is text, so comparing it with an installed integer code needs a
             * parse first; comparing as strings would order "10" before "9".
             */
            private String NEW_VERSION_CODE;
            /**
             * ISUPDATE is a String, not a boolean, so any flag logic depends on how callers
             * interpret its text.
             */
            private String ISUPDATE;

            public String getISUPDATE() {
                return ISUPDATE;
            }

            public void setISUPDATE(String ISUPDATE) {
                this.ISUPDATE = ISUPDATE;
            }

            public String getAPK_DOWNLOAD_TYPE() {
                return APK_DOWNLOAD_TYPE;
            }

            public void setAPK_DOWNLOAD_TYPE(String APK_DOWNLOAD_TYPE) {
                this.APK_DOWNLOAD_TYPE = APK_DOWNLOAD_TYPE;
            }

            public String getAPK_DOWNLOAD_URL() {
                return APK_DOWNLOAD_URL;
            }

            public void setAPK_DOWNLOAD_URL(String APK_DOWNLOAD_URL) {
                this.APK_DOWNLOAD_URL = APK_DOWNLOAD_URL;
            }

            public String getAPK_UPDATE_INFO() {
                return APK_UPDATE_INFO;
            }

            public void setAPK_UPDATE_INFO(String APK_UPDATE_INFO) {
                this.APK_UPDATE_INFO = APK_UPDATE_INFO;
            }

            public String getNEW_VERSION_NAME() {
                return NEW_VERSION_NAME;
            }

            public void setNEW_VERSION_NAME(String NEW_VERSION_NAME) {
                this.NEW_VERSION_NAME = NEW_VERSION_NAME;
            }

            public String getNEW_VERSION_CODE() {
                return NEW_VERSION_CODE;
            }

            public void setNEW_VERSION_CODE(String NEW_VERSION_CODE) {
                this.NEW_VERSION_CODE = NEW_VERSION_CODE;
            }
        }
    }
}
