package renlalio.option;

import renlalio.option.function.FuncN;

/**
 * Declares no methods of its own beyond what FuncN requires.
 */
abstract class Some$6

        implements FuncN<Object>
{
}
