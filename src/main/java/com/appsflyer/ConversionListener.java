/*
 * Callbacks that receive either merged deep-link attribution data or an error message.
 */
package com.appsflyer;

import java.util.Map;

public interface ConversionListener {
   void onDeepLinkAttribution(Map<String, String> attributionData);
   void onAttributionFailure(String error);
}
