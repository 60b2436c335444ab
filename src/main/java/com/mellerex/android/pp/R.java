package com.mellerex.android.pp;

public final class R {
  public static final class anim {
  }

  public static final class animator {
  }

  public static final class array {
  }

  public static final class attr {
  }

  public static final class bool {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class fraction {
  }

  public static final class id {
  }

  public static final class integer {
  }

  public static final class interpolator {
  }

  public static final class layout {
  }

  public static final class menu {
  }

  public static final class raw {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] attrs_7f0401ab = { 2130969003, 2130969004 };
    public static final int[] attrs_7f0400c3 = { 2130968771 };
    public static final int[] attrs_7f04020a = { 2130969098, 2130969099, 2130969100 };
    public static final int[] attrs_7f040066 = { 2130968678, 2130968872 };
    public static final int[] attrs_7f0400bf = {
      2130968767, 2130968781, 2130968860, 2130968890,
      2130968982, 2130969036, 2130969243
    };
    public static final int[] attrs_7f040184 = { 2130968964, 2130968974, 2130968978 };
    public static final int[] attrs_7f040032 = { 2130968626, 2130968780 };
    public static final int[] attrs_01010119 = { 16843033 };
    public static final int[] attrs_7f040130 = { 2130968880, 2130969081, 2130969241, 2130969242 };
  }

  public static final class transition {
  }

  public static final class xml {
  }
}
