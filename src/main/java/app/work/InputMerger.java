package app.work;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final String TAG = Logger2.createTag("InputMerger");

    /**
     * Combines the given inputs into a single Data. Each subclass defines the rule.
     */
    public abstract Data merge(ArrayList inputs);
}
