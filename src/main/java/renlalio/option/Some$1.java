package renlalio.option;

import renlalio.option.function.Action0;

/**
 * Declares no methods of its own beyond what Action0 requires.
 */
abstract class Some$1
        implements Action0
{
}
