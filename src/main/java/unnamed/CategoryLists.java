/*
 * Exposes the category, country and channel lists, each as an ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public interface CategoryLists {
    ArrayList getCategories();

    ArrayList getCountries();

    ArrayList getChannels();
}
