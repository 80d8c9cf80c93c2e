/*
 * Stand-in for Realm 0.82's io.realm.annotations.PrimaryKey: marks the model field that a proxy's
 * initTable makes the table's primary key.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
