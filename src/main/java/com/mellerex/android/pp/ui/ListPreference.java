/*
 * Holds a keyed list of entries whose labels come from the given labeler, optionally led by a "-"
 * label that means no value. findValueByLabel starts scanning at offset, so the "-" label, a null
 * label and any unmatched label all yield null, and the first matching label wins.
 */
package com.mellerex.android.pp.ui;

import rx.functions.Func1;

public final class ListPreference<T> {

  public final CharSequence[] labels;
  public final T[] entries;
  public final CharSequence defaultLabel;
  public final int offset;
  public final String key;

  public ListPreference(String key, T[] entries, Func1<T, CharSequence> labeler, boolean allowNull) {
    this.key = key;
    this.entries = entries;
    this.offset = allowNull ? 1 : 0;

    labels = new CharSequence[entries.length + (allowNull ? 1 : 0)];
    if (allowNull) labels[0] = "-";
    for (int i = 0; i < entries.length; i++) {
      T e = entries[i];
      labels[offset + i] = labeler.call(e);
    }

    // This is "-" when null is allowed and otherwise the first entry's label.
    defaultLabel = labels[0];
  }

  public final T findValueByLabel(CharSequence label) {
    if (label == null) return null;
    for (int i = offset; i < labels.length; i++) {
      if (labels[i].equals(label))
        return entries[i - offset];
    }
    return null;
  }
}
