/*
 * One shared instance serving as both printer and parser for empty element lists.
 */
package app.format;

public final class EmptyNode implements Printer, Parser {

    public static final EmptyNode INSTANCE = new EmptyNode();
}
