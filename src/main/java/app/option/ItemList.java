/*
 * Option carrying a mutable list of items that starts empty.
 */
package app.option;

import java.util.ArrayList;

public final class ItemList implements Option {

    public final ArrayList items = new ArrayList();
}
