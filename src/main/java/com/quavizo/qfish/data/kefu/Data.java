/*
 * Groups two lists behind plain accessors, one of Qqzone entries and one of Service entries; both
 * start null and are stored and returned by reference.
 */
package com.quavizo.qfish.data.kefu;

import java.util.List;

    public class Data {

        private List<Qqzone> qqzone;

        public List<Qqzone> getQqzone() {
            return qqzone;
        }

        public void setQqzone(List<Qqzone> qqzone) {
            this.qqzone = qqzone;
        }

        private List<Service> service;

        public List<Service> getService() {
            return service;
        }

        public void setService(List<Service> service) {
            this.service = service;
        }

    }
