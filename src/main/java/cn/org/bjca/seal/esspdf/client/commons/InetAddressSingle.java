/*
 * Keeps one shared instance mapping host to port, parsed from "host:port" strings. Only the
 * arguments of the first getInstance call are used, and later calls return the same instance and
 * ignore theirs.
 */
package cn.org.bjca.seal.esspdf.client.commons;

import java.util.HashMap;
import java.util.Map;

public class InetAddressSingle {

    private static InetAddressSingle single = null;
    private Map<String, Integer> addressMap = null;

    private InetAddressSingle(String... inetAddress) throws Exception {
        addressMap = new HashMap<String, Integer>();
        for (String address : inetAddress) {
            // For example, "host:9000" maps host to 9000. A repeated host keeps the last port
            // given, and a string without a colon throws ArrayIndexOutOfBoundsException.
            String[] parts = address.split(":");
            addressMap.put(parts[0], Integer.valueOf(parts[1]));
        }
    }

    public static InetAddressSingle getInstance(String... inetAddress)
            throws Exception {
        if (single == null) {
            single = new InetAddressSingle(inetAddress);
        }
        return single;
    }

    public Map<String, Integer> getAddressMap() throws Exception {
        return this.addressMap;
    }
}
