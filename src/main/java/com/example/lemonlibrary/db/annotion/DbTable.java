/*
 * Marks a class or other type with a required string value, kept at run time for reflection.
 */
package com.example.lemonlibrary.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbTable {
    /**
     * 表名称
     */
    String value();
}
