/*
 * Lets a fragment find a component by type in its host context's component array, returning the
 * first entry that is an instance of the class, or null if none is.
 */
package com.mellerex.android.pp.core.dagger;

import androidx.fragment.app.Fragment;

public class PPBaseFragment extends Fragment {
    public final <C> C getComponent(Class<C> componentClass) {
        for (Object component : ComponentProvider.getComponents(getContext())) {
            if (componentClass.isInstance(component)) {
                return componentClass.cast(component);
            }
        }
        return null;
    }
}
