package com.quavizo.qfish.bean;

import java.util.List;

/**
 * The getplus reply for ad slot 36: the banner ads of the home screen.
 */
public class AdBean {

    private List<AdsBean> t36;

    public List<AdsBean> getT36() {
        return t36;
    }

    /**
     * One banner. url tells what a tap opens ("1" BT games, "2" a game detail, "3" nothing).
     */
    public static class AdsBean {

        private String pic;
        private String url;
        private String title;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
