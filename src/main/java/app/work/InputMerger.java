/*
 * Declares an abstract merge of a list of inputs into one Data, with a prefixed logger tag.
 */
package app.work;

import androidx.work.Data;
import androidx.work.Logger;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final String TAG = Logger.tagWithPrefix("InputMerger");

    public abstract Data merge(ArrayList inputs);
}
