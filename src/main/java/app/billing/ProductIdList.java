/*
 * A LinkedList of product id strings with only a no-argument constructor.
 */
package app.billing;

import java.util.LinkedList;

public final class ProductIdList extends LinkedList<String> {
    public ProductIdList(){
        super();
    }
}
