// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here serves: the members the app calls, nothing more.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
