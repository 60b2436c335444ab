/*
 * A ListPreference whose entries and entry values are both the string forms of an enum's
 * constants, optionally preceded by a "-" entry that stands for null. The offset (1 with that
 * entry, 0 without) maps list indexes to ordinals: getSelectedConstant subtracts it and
 * setSelectedConstant adds it, so with allowNull and three constants, ordinal 2 sits at index 3.
 */
package com.mellerex.android.pp.ui;

import android.content.Context;

public class EnumPreference<T extends Enum<T>> extends androidx.preference.ListPreference {

  public final T[] constants;
  public final boolean allowNull;
  public final int offset;

  public EnumPreference(Context context, Class<T> enumType, boolean allowNull) {
    super(context, null);
    this.constants = enumType.getEnumConstants();
    this.allowNull = allowNull;
    this.offset = allowNull ? 1 : 0;

    CharSequence[] choices = new CharSequence[constants.length + (allowNull ? 1 : 0)];
    if (allowNull)
      choices[0] = "-";
    for (int i = 0; i < constants.length; i++) {
      T e = constants[i];
      choices[offset + i] = String.valueOf(e);
    }
    setEntries(choices);
    setEntryValues(choices);
  }

  public final T getSelectedConstant() {
    int i = findIndexOfValue(getValue());
    if (allowNull && i == 0) return null;
    return constants[i - offset];
  }

  public final void setSelectedConstant(T constant) {
    if (allowNull && constant == null)
      setValueIndex(0);
    else
      setValueIndex(constant.ordinal() + offset);

  }

  @Override
  public final void setValueIndex(int index) {
    // Without entry values, only the change listener is called.
    if (getEntryValues() != null) {
      String value = getEntryValues()[index].toString();
      setValue(value);
    }
    callChangeListener(getValue());
  }
}
