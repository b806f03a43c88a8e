/*
 * Checks the time helpers the player uses, worked in whole seconds: 3725000 ms is 1 h 2 min 5 s,
 * shown as 1:2:05, and 30500 of 120000 ms is 30 of 120 s, so 25 percent.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetworkUtilsTest {

    NetworkUtils utils = new NetworkUtils();

    @Test
    public void formatDurationShowsHoursOnlyFromAnHour() {
        assertEquals("1:2:05", utils.formatDuration(3725000));
        assertEquals("2:05", utils.formatDuration(125500));
        assertEquals("0:00", utils.formatDuration(0));
    }

    @Test
    public void computeAmountAndPercentageWorkInWholeSeconds() {
        assertEquals(62000, utils.computeAmount(50, 125500));
        assertEquals(125000, utils.computeAmount(100, 125500));
        assertEquals(25, utils.computePercentage(30500, 120000));
        assertEquals(0, utils.computePercentage(300, 900));
    }
}
