/*
 * Checks, under Robolectric, that an error is saved only after a listener is registered, and that
 * incoming data merges into the map, is stored as JSON and reaches the listener.
 */
package com.appsflyer;

import static org.junit.Assert.*;
import java.lang.ref.WeakReference;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest implements ConversionListener {
   /**
    * Callbacks accumulate in arrival order, so one string checks both order and content.
    */
   String heard = "";

   public void onDeepLinkAttribution(Map<String, String> data) {
      heard += data;
   }

   public void onAttributionFailure(String error) {
      heard += error;
   }

   @Test
   public void savesAndHandsOn() {
      var context = RuntimeEnvironment.getApplication();
      var saved = context.getSharedPreferences("attribution", 0);
      var listener = new DeepLinkListener(null, new HashMap<>(Map.of("a", "1", "b", "3")), new WeakReference<>(context));
      listener.onAttributionError("lost");
      assertTrue(saved.getAll().isEmpty());
      AppsFlyerLib.conversionListener = this;
      listener.onAttributionError("lost");
      assertFalse(saved.getAll().isEmpty());
      listener.onAttributionData(Map.of("a", "2"));
      // Incoming a=2 replaces a=1 and b=3 stays, giving the earlier error followed by the map's
      // text.
      assertEquals("lost{a=2, b=3}", heard);
      assertEquals("{\"a\":\"2\",\"b\":\"3\"}", saved.getString("deeplinkAttribution", ""));
   }
}
