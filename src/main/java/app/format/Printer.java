/*
 * Marker interface for output nodes; it declares no methods of its own.
 */
package app.format;

public interface Printer {
}
