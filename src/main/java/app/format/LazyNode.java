/*
 * Node whose printer and parser are assigned after construction; both are volatile so other
 * threads see the assignments.
 */
package app.format;

public final class LazyNode implements Printer, Parser {

    public volatile Printer printer;

    public volatile Parser parser;
}
