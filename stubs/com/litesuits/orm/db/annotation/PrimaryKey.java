package com.litesuits.orm.db.annotation;

/*
 * Stand-in for LiteOrm's @PrimaryKey (library not served here), written from this app's callers:
 * marks the field that keys the rows.
 */

import com.litesuits.orm.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
    AssignType value();
}
