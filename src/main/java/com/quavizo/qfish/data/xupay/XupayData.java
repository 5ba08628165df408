/*
 * Groups one NewestorderBean with a list of GuApk entries and a list of PlatUser entries. Each is
 * reached through its own getter and setter, and the two nested classes hold only strings.
 */
package com.quavizo.qfish.data.xupay;

import java.util.List;

public class XupayData {

    private NewestorderBean newestorder;
    private List<GuApk> gu_list;
    private List<PlatUser> platuserlist;

    /**
     * Pairs a plat_user with a gu_id, both strings; the gu_id field carries the same name as the
     * one in GuApk, and nothing here checks that it matches an entry in gu_list.
     */
    public static class NewestorderBean {
        private String plat_user;
        private String gu_id;

        public String getPlat_user() {
            return plat_user;
        }

        public void setPlat_user(String plat_user) {
            this.plat_user = plat_user;
        }

        public String getGu_id() {
            return gu_id;
        }

        public void setGu_id(String gu_id) {
            this.gu_id = gu_id;
        }
    }

    public NewestorderBean getNewestorder() {
        return newestorder;
    }

    public void setNewestorder(NewestorderBean newestorder) {
        this.newestorder = newestorder;
    }

    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it show
     * here too; it is null until set.
     */
    public List<GuApk> getGu_list() {
        return gu_list;
    }

    public void setGu_list(List<GuApk> gu_list) {
        this.gu_list = gu_list;
    }

    public static class PlatUser {
        private String plat_user;

        public String getPlat_user() {
            return plat_user;
        }

        public void setPlat_user(String plat_user) {
            this.plat_user = plat_user;
        }

        @Override
        public String toString() {
            // Returns plat_user itself, so a list of PlatUser prints as plain names, and an unset
            // name prints as null.
            return plat_user;
        }
    }

    public List<PlatUser> getPlatuserlist() {
        return platuserlist;
    }

    public void setPlatuserlist(List<PlatUser> platuserlist) {
        this.platuserlist = platuserlist;
    }
}
