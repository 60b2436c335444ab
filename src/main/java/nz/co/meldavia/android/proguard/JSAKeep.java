package nz.co.meldavia.android.proguard;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class, constructor, field or method that the shrinker must keep as it is.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface JSAKeep {
}
