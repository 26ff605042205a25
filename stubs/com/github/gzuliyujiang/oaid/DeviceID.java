// Stand-in for the OAID library's DeviceID (com.github.gzuliyujiang.oaid, not served): reports
// whether an OAID provider (a maker's identifier service) exists. This host has none.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    public static boolean supportedOAID(Context context) {
        return false;
    }
}
