package renlalio.option;

/**
 * Declares no fields or methods.
 */
public final class OptionAssertion<T>
{
}
