/*
 * A choice adapter whose first row is an extra entry labelled with the given default message,
 * placed ahead of the supplied choices.
 */
package com.mellerex.android.pp.adapters;

import android.content.Context;

import com.mellerex.android.pp.eo.model.PPMultiChoiceData;

import java.util.ArrayList;
import java.util.List;

public class OptionalReferenceChoiceAdapter extends ReferenceChoiceAdapter {
	public OptionalReferenceChoiceAdapter(Context context, List<PPMultiChoiceData> list, String defaultMessage) {
		// The list is copied so the insert below changes only the adapter's list and not the
		// caller's.
		super(context, new ArrayList<PPMultiChoiceData>(list));
		PPMultiChoiceData defaultChoice = new PPMultiChoiceData();
		defaultChoice.Label = defaultMessage;
		insert(defaultChoice, 0);
	}
}
