/*
 * Name source that yields a single name, the suffix string itself, in a fresh array.
 */
package app.format;

public final class SuffixNode extends NameSource {

    public final String suffix;

    public SuffixNode(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String[] getNames() {
        return new String[]{this.suffix};
    }
}
