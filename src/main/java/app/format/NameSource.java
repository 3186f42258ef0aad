/*
 * Base for objects that supply name lists; each subclass decides how getNames produces them.
 */
package app.format;

public abstract class NameSource {

    public volatile String[] names;

    public abstract String[] getNames();
}
