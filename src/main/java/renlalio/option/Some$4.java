package renlalio.option;

import renlalio.option.function.Func3;

/**
 * Declares no methods of its own beyond what Func3 requires.
 */
abstract class Some$4
        implements Func3<Object, Object, Object, Object> {
}
