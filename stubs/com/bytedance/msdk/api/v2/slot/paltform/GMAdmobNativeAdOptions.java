/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: AdMob native options (the app keeps the defaults). */
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdmobNativeAdOptions {
}
