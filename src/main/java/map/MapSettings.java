/*
 * Keeps the layer flags as plain fields. bindTraffic keeps the traffic flag in step in three
 * places: the toggle shows it, the map shows it, and each flip of the toggle writes the flag back
 * and applies it to the map.
 */
package map;

import binding.ExpandableBinding;
import maps.MapController;

/**
 * The driver's map settings: which layers (traffic, heatmap, other cars) the maps show. The
 * screens share one, so a layer turned on stays on from screen to screen.
 */
public class MapSettings {
    public boolean traffic;
    public boolean heatmap;
    public boolean cars;

    /** Shows the traffic layer on the toggle and on the map; the driver's flips change both. */
    public void bindTraffic(ExpandableBinding toggle, MapController map) {
        toggle.setValue(traffic);
        // The assignment inside the call stores the new value before the map gets it, so after a
        // flip the field and the map agree.
        toggle.setListener(on -> map.setTrafficEnabled(traffic = on));
        map.setTrafficEnabled(traffic);
    }
}
