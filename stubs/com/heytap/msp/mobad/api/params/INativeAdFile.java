// Stand-in for the ad SDK.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile
{
    String getUrl();
}
