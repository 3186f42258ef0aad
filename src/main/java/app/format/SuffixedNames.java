/*
 * Name source that appends one suffix to every name of a prefix source, once, at construction.
 */
package app.format;

import java.util.HashSet;

public final class SuffixedNames extends NameSource {

    public final SuffixNode suffix;

    public final String[] suffixedNames;

    public SuffixedNames(NameSource prefix, SuffixNode suffix) {
        this.suffix = suffix;
        // A set drops duplicate results, so the order of the stored names is unspecified.
        HashSet subNames = new HashSet();
        String[] names = prefix.getNames();
        for (String element : names) {
            subNames.add(element + this.suffix.suffix);
        }
        this.suffixedNames = (String[]) subNames.toArray(new String[subNames.size()]);
    }

    @Override
    public String[] getNames() {
        // Returns a copy so callers cannot change the stored array.
        String[] strings = this.suffixedNames;
        return (String[]) strings.clone();
    }
}
