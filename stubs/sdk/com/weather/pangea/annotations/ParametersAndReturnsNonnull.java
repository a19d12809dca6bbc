// Stand-in for the Pangea map SDK's package nullness annotation (the SDK is served by no registry).
package com.weather.pangea.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks every parameter and return value in the annotated package as non-null. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PACKAGE)
public @interface ParametersAndReturnsNonnull {
}
