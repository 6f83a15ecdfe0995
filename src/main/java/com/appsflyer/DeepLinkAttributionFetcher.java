/*
 * Nests a callback interface for attribution data maps or error messages.
 */
package com.appsflyer;

import java.util.Map;

final class DeepLinkAttributionFetcher {
   interface AttributionListener {
      void onAttributionData(Map<String, String> data);
      void onAttributionError(String error);
   }
}
