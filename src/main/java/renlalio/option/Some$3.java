package renlalio.option;

import renlalio.option.function.Func2;

/**
 * Declares no methods of its own beyond what Func2 requires.
 */
abstract class Some$3
        implements Func2<Object, Object, Object> {
}
