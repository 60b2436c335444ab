/*
 * Server result whose Data holds an image string, along with the status and error fields inherited
 * from its base classes.
 */
package com.mellerex.android.pp.eo.model;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames
public class PPImageResult extends PPBaseResult {

    private static final long serialVersionUID = 1800994034393006226L;

    public PPImageData Data;

    @JSAKeepNames
    public static class PPImageData extends PPDataResult {

        private static final long serialVersionUID = -2301775232178736310L;

        public String Image;
    }
}
