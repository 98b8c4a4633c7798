/*
 * Robolectric tests for PulseActivity that drive it only by clicking its rows and reading the row
 * text and colours. A first tap on a row starts timing and shows "...", and a second tap stops it
 * and shows a per-minute rate. The time helper fakes a known elapsed time by rewinding the
 * activity's private start Calendar between the two taps.
 */
package com.tk20000.dave.pulsetimer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PulseActivityTest
{
    /**
     * JUnit makes a new test instance for each test method, so every test gets a freshly set-up
     * activity.
     */
    private final PulseActivity activity = Robolectric.setupActivity(PulseActivity.class);

    @Test
    @Config(qualifiers = "round")
    public void startsOnRoundScreenAndRowsTakeTaps()
    {
        tap(R.id.llBPM);
        tap(R.id.llVPM);
        assertEquals("...", text(R.id.textViewBPM).getText());
        assertEquals("...", text(R.id.textViewVPM).getText());
    }

    @Test
    public void bpmCountsTenBeats()
    {
        // With ten beats, 8000 ms gives 10 × 60000 / 8000 = 75.
        time(R.id.llBPM, "starttimeBPM", 8000);
        assertEquals("75", text(R.id.textViewBPM).getText());
    }

    @Test
    public void vpmIsGreenFrom8To28RedOutsideWhiteWhileTiming()
    {
        time(R.id.llVPM, "starttimeVPM", 10000);
        assertVpm("12", R.color.green);
        time(R.id.llVPM, "starttimeVPM", 20000);
        assertVpm("6", R.color.red);
        // A third tap starts a new timing, so the row drops back to "..." in white.
        tap(R.id.llVPM);
        assertVpm("...", R.color.white);
    }

    private void time(int row, String startField, long millis)
    {
        tap(row);
        // This has to run after the first tap, which starts the timing from this field.
        ReflectionHelpers.<Calendar>getField(activity, startField).setTimeInMillis(System.currentTimeMillis() - millis);
        tap(row);
    }

    private void assertVpm(String value, int colour)
    {
        assertEquals(value, text(R.id.textViewVPM).getText());
        assertEquals(activity.getColor(colour), text(R.id.textViewVPM).getCurrentTextColor());
        assertEquals(activity.getColor(colour), text(R.id.textViewVPMlabel).getCurrentTextColor());
    }

    private void tap(int id)
    {
        activity.findViewById(id).performClick();
    }

    private TextView text(int id)
    {
        return activity.findViewById(id);
    }
}
