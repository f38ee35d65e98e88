// Stand-in for JDAddressSelector's Province model (chihane.jdaddressselector, not served; the original is a
// DBFlow table): one entry the app's AddressProvider hands to the selector.
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
}
