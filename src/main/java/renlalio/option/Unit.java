/*
 * Defines an enum with one constant, so DEFAULT is its only value.
 */
package renlalio.option;

public enum Unit
{
    DEFAULT
}
