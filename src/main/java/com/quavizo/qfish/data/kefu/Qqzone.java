/*
 * Holds three text values. The accessors use camel-case names such as getZoneKey while the fields
 * keep underscores, so binding by property name sees zoneKey but binding by field name sees
 * zone_key.
 */
package com.quavizo.qfish.data.kefu;

public class Qqzone {
    private String zone_key;
    private String zone_num;
    private String zone_text;

    public String getZoneKey() {
        return zone_key;
    }

    public void setZoneKey(String zoneKey) {
        this.zone_key = zoneKey;
    }

    public String getZoneNum() {
        return zone_num;
    }

    public void setZoneNum(String zoneNum) {
        this.zone_num = zoneNum;
    }

    public String getZoneText() {
        return zone_text;
    }

    public void setZoneText(String zoneText) {
        this.zone_text = zoneText;
    }
}
