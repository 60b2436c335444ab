package nz.co.meldavia.android.proguard;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class or member whose name the shrinker must not change, for example a type that is
 * read or written by name through reflection or JSON.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface JSAKeepNames {
}
