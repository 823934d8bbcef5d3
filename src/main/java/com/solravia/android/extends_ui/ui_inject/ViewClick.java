/*
 * Marks a method with an array of int ids, kept at runtime, so one method can be tied to several
 * ids.
 */
package com.solravia.android.extends_ui.ui_inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * UI注入注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewClick {
	int[] ids();
}
