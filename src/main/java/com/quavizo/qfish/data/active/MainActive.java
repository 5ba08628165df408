package com.quavizo.qfish.data.active;

/**
 * The home popup of the indextanchuang reply: a picture, a button title and the screen it opens.
 */
public class MainActive {

    private String pic;
    private String title;
    private AppurlBean appurl;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public AppurlBean getAppurl() {
        return appurl;
    }

    /**
     * vcname is the simple class name of the screen to open; params is one "key=value" argument.
     */
    public static class AppurlBean {

        private String vcname;
        private String params;

        public String getVcname() {
            return vcname;
        }

        public String getParams() {
            return params;
        }
    }
}
