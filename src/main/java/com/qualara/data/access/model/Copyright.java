package com.qualara.data.access.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Carries a copyright notice on the model classes in "com.qualara.data.access.model".
 */

@Target(ElementType.TYPE) @Retention(RetentionPolicy.CLASS)
public @interface Copyright {
    
    /**
     * CLASS retention keeps the notice in the class file but out of reach of reflection at run
     * time.
     */
    public String value();
}
