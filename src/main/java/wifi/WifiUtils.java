/*
 * Stateless static helpers for Wi-Fi: switching the radio on, scaling a signal level to a
 * percentage, building a security label from a capability string, and mapping a frequency in MHz
 * to a channel number.
 */
package wifi;

import android.net.wifi.WifiManager;

import java.util.Locale;

public final class WifiUtils {
  public static final WifiUtils instance = new WifiUtils();

  public static final void enableWifi(WifiManager wifiManager) {
    if (!wifiManager.isWifiEnabled()) {
      wifiManager.setWifiEnabled(true);
    }
  }

  public static final int rssiToPercent(int rssi) {
    if (rssi <= -100 || rssi == 0) {
      return 0;
    }
    if (rssi >= -50) {
      return 100;
    }
    // Linear between the bounds, for example -75 gives (-75 + 100) * 2 = 50.
    return (rssi + 100) * 2;
  }

  public static final String describeSecurity(String cap) {
    String security = "";
    // The capabilities are upper-cased with the English locale so the result does not depend on
    // the device's default locale.
    if (cap.toUpperCase(Locale.ENGLISH).contains("WEP")) {
      security = security + "WEP";
    }
    if (cap.toUpperCase(Locale.ENGLISH).contains("WPA")) {
      if (!security.equals("")) {
        security = security + " / ";
      }
      security = security + "WPA";
    }
    if (cap.toUpperCase(Locale.ENGLISH).contains("WPA2")) {
      if (!security.equals("")) {
        security = security + " / ";
      }
      security = security + "WPA2";
    }
    // Matched labels are joined with " / " in the order WEP, WPA, WPA2, and no match gives "Open
    // WiFi".
    return security.equals("") ? "Open WiFi" : security;
  }

  public static final int channelFromFrequency(int freq) {
    boolean inBand24 = false;
    if (2412 <= freq && freq < 2485) {
      inBand24 = true;
    }
    if (inBand24) {
      // Channels are 5 MHz apart, so 2437 gives (25 / 5) + 1 = 6.
      // Channel 14 stands apart, 12 MHz past channel 13, at 2484.
      return freq == 2484 ? 14 : ((freq - 2412) / 5) + 1;
    }
    boolean inBand5 = false;
    if (5170 <= freq && freq < 5826) {
      inBand5 = true;
    }
    if (inBand5) {
      // For example, 5180 gives (10 / 5) + 34 = 36.
      return ((freq - 5170) / 5) + 34;
    }
    return -1;
  }

  private WifiUtils() {
  }
}
