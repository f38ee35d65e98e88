// Stand-in for JDAddressSelector's County model (chihane.jdaddressselector, not served; the original is a
// DBFlow table): one entry the app's AddressProvider hands to the selector.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public int city_id;
    public String name;
}
