/*
 * Implements JSAArrayUtil.MapFunction, and expects each item passed to apply to be an Integer.
 */
package nz.co.meldavia.android.widget.dialog;

import nz.co.meldavia.android.util.JSAArrayUtil;

class JSAAlertDialogBuilderMapFunction implements JSAArrayUtil.MapFunction {

    @Override
    public final Object apply(Object item) {
        Integer value = (Integer) item;
        throw null;
    }
}
