/*
 * Marks a field with a required string value, kept at run time so reflection can read it.
 */
package com.example.lemonlibrary.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbPrimaryField {
    /**
     * 字段名称
     */
    String value();
}
