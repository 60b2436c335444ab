package renlalio.option;

public final class OptionUnsafe
{

  // not meant to be instantiated
  public OptionUnsafe()
  {
    // Every constructor call throws, so no instance can be created.
    throw new AssertionError("Must not create an instance");
  }

}
