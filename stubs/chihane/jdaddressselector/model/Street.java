// Stand-in for JDAddressSelector's Street model (chihane.jdaddressselector, not served; the original is a
// DBFlow table): one entry the app's AddressProvider hands to the selector.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public int county_id;
    public String name;
}
