package it.zalrotia.mylib.beacons;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the BLE beacon reader, a device this host lacks: the reader is there and has read no
// beacon yet, so the beacon notification settings show.
public class LeggoBeacons {

    private static final List<String> beacons = new ArrayList<>();

    public static List<String> getBeacons() {
        return beacons;
    }
}
