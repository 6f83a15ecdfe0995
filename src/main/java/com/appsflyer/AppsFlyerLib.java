/*
 * Stores strings in the private "attribution" preferences and forwards deep-link attribution maps
 * to one shared static listener.
 */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
   public static ConversionListener conversionListener;

   static void saveToPreferences(Context context, String key, String value) {
      context.getSharedPreferences("attribution", Context.MODE_PRIVATE).edit().putString(key, value).apply();
   }

   static void notifyDeepLink(Map attributionData) {
      // When no listener is registered, the map is dropped.
      if (conversionListener != null) {
         conversionListener.onDeepLinkAttribution(attributionData);
      }
   }
}
