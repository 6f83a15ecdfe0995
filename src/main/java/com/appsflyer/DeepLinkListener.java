/*
 * Merges fetched deep-link attribution values into a shared map, saves that map as JSON under the
 * "deeplinkAttribution" preference key, then passes it to AppsFlyerLib.notifyDeepLink; on error it
 * saves the map and reports the failure only when a conversion listener is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class DeepLinkListener implements DeepLinkAttributionFetcher.AttributionListener {
   private AppsFlyerLib appsFlyerLib;
   private Map attributionData;
   private WeakReference contextRef;

   DeepLinkListener(AppsFlyerLib appsFlyerLib, Map attributionData, WeakReference contextRef) {
      this.appsFlyerLib = appsFlyerLib;
      this.attributionData = attributionData;
      this.contextRef = contextRef;
   }

   @Override
   public final void onAttributionData(Map<String, String> data) {
      Iterator keys = data.keySet().iterator();

      while(keys.hasNext()) {
         String key = (String)keys.next();
         // Incoming values overwrite entries with the same key, changing the map passed to the
         // constructor.
         this.attributionData.put(key, data.get(key));
      }

      // Saving comes before notifying, so the stored JSON already holds the merged values.
      this.saveAttributionData(this.attributionData);
      AppsFlyerLib.notifyDeepLink(this.attributionData);
   }

   @Override
   public final void onAttributionError(String error) {
      if (AppsFlyerLib.conversionListener != null) {
         // With no conversion listener set, an error causes neither a save nor a report.
         this.saveAttributionData(this.attributionData);
         AppsFlyerLib.conversionListener.onAttributionFailure(error);
      }
   }

   // Persists the attribution data as JSON while the context is still alive.
   private void saveAttributionData(Map<String, String> data) {
      if (this.contextRef.get() != null) {
         String json = new JSONObject(data).toString();
         AppsFlyerLib.saveToPreferences((Context)this.contextRef.get(), "deeplinkAttribution", json);
      }
   }
}
