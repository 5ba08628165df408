package com.litesuits.orm.db.annotation;

/*
 * Stand-in for LiteOrm's @Table (library not served here), written from this app's callers:
 * the SQLite table a class is stored in.
 */

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String value();
}
