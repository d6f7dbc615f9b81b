// Stand-in for the @Action annotation of the Swing Application Framework (the variant with kind()).
package org.jdesktop.application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Action {
	ApplicationAction.Kind kind() default ApplicationAction.Kind.DEFAULT;
}
