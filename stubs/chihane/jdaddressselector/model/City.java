// Stand-in for JDAddressSelector's City model (chihane.jdaddressselector, not served; the original is a
// DBFlow table): one entry the app's AddressProvider hands to the selector.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public int province_id;
    public String name;
}
