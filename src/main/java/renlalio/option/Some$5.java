package renlalio.option;

import renlalio.option.function.Func1;

class Some$5
  implements Func1<Object, Object> {
  // always fails with a NullPointerException
  @Override
  public final Object call(Object obj) {
    // A caller mapping through this function gets an exception rather than an empty option.
    throw null;
  }
}
