// Stand-in for the OAID library (com.github.gzuliyujiang.oaid), not served by any registry here.
package com.github.gzuliyujiang.oaid;

/** Answer of DeviceID.getOAID: the OAID, or why it could not be had. */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
