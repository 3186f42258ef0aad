/*
 * Holds one fixed integer identifier as a public static constant.
 */
package app.arguments;

public abstract class ViewIds {
    public static final int view_tree_view_model_store_owner = 2131362756;
}
