/*
 * Stand-in for the hm AppLifecycle library (annotation part): no registry here serves it.
 * The library's build-time processor is replaced by a ServiceLoader entry in
 * META-INF/services/com.hm.lifecycle.api.IApplicationLifecycleCallbacks naming each annotated class.
 */
package com.hm.iou.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an IApplicationLifecycleCallbacks class that the application lifecycle should drive. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AppLifecycle {
}
