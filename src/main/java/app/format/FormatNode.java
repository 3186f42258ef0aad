/*
 * Field node tied to an index that serves as both printer and parser. Adding a suffix builds a new
 * node that keeps the index and extends its name source.
 */
package app.format;

public final class FormatNode implements Printer, Parser {

    public final int index;

    public final NameSource nameSource;

    public FormatNode(int index, FormatNode[] nodes) {
        this.index = index;
        this.nameSource = null;
    }

    public FormatNode(FormatNode prefix, SuffixNode suffix) {
        this.index = prefix.index;
        NameSource prefixNameSource = prefix.nameSource;
        this.nameSource = prefixNameSource != null ? new SuffixedNames(prefixNameSource, suffix) : suffix;
    }
}
