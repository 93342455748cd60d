/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: one loaded native feed ad. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public interface GMNativeAd {
    /** The rendered ad, ready to add to a container. */
    View getExpressView();

    GMAdEcpmInfo getShowEcpm();
}
