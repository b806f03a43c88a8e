/*
 * Provides a static connectivity check and instance helpers that convert between millisecond
 * durations and percentages and format a duration as clock-style text. All the helpers work in
 * whole seconds.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	// Network connectivity
	public static boolean isNetworkAvailable(Context pContext) {
		final ConnectivityManager aConnManager = (ConnectivityManager) pContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo aNetInfo = aConnManager.getActiveNetworkInfo();
		return aNetInfo != null && aNetInfo.isConnectedOrConnecting();
	}

	public int computeAmount(int pPercent, int pMaxDuration) {
		int aMaxSeconds = (pMaxDuration / 1000);
		// Example: 50 percent of 125500 ms is 125 s times 0.5, which is 62.5, cut to 62 and
		// returned as 62000 ms.
		int aAmountSeconds = (int) (aMaxSeconds * (pPercent / 100.0));
		return aAmountSeconds * 1000;
	}

	public int computePercentage(long pCurrentPosition, long pDuration) {
		Double aPercentage = 0.0;

		int aAmountSeconds = (int) (pCurrentPosition / 1000);
		int aMaxSeconds = (int) (pDuration / 1000);
		// Seconds are truncated first, so 59999 of 120000 ms becomes 59/120, about 49.17, and is
		// returned as 49.
		aPercentage = ((double) aAmountSeconds / aMaxSeconds) * 100;

		return aPercentage.intValue();
	}

	public String formatDuration(long pDuration) {
		int aHours = (int) (pDuration / (1000 * 60 * 60));
		int aMinutes = (int) (pDuration % (1000 * 60 * 60)) / (1000 * 60);
		int aSeconds = (int) (pDuration % (1000 * 60 * 60) % (1000 * 60) / 1000);

		// Hours appear only when non-zero, and minutes are not padded. For example, 3725000 ms
		// gives 1:2:05 and 65000 ms gives 1:05.
		return (aHours > 0 ? aHours + ":" : "") + aMinutes + ":"
				+ (aSeconds < 10 ? "0" + aSeconds : "" + aSeconds);
	}
}
