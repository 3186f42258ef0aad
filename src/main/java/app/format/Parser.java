package app.format;

/**
 * A marker type with no methods; the nodes implement it together with Printer.
 */
public interface Parser {
}
