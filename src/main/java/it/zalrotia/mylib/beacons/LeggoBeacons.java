package it.zalrotia.mylib.beacons;

import java.util.List;

// Stand-in: reading BLE beacons needs a device; this only holds the beacons read, none here (null hides the beacon settings).
public class LeggoBeacons {

    private static List<String> beacons;

    public static List<String> getBeacons() {
        return beacons;
    }
}
