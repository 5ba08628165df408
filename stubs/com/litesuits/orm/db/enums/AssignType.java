package com.litesuits.orm.db.enums;

/*
 * Stand-in for LiteOrm's AssignType (library not served here), written from this app's callers:
 * who assigns the primary key. This stand-in stores the field's value as it is in both cases.
 */

public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
