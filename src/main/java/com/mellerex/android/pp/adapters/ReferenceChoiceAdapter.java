/*
 * Binds a list of choice entries to rows built from the row_reference_choice layout, with
 * ArrayAdapter's standard behaviour and no extra logic.
 */
package com.mellerex.android.pp.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPMultiChoiceData;

import java.util.List;

public class ReferenceChoiceAdapter extends ArrayAdapter<PPMultiChoiceData> {
	public ReferenceChoiceAdapter(Context context, List<PPMultiChoiceData> list) {
		super(context, R.layout.row_reference_choice, list);
	}
}
