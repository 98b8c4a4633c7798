/*
 * Runs a two-area tap timer on a watch layout, where each area toggles between starting a timing
 * and finishing it. A first tap stores a Calendar start time and shows "..." as the running
 * marker. A second tap turns the elapsed milliseconds into a per-minute rate and displays it. The
 * view fields are filled only once the WatchViewStub has inflated its layout, so clicks depend on
 * that callback having run first.
 */
package com.tk20000.dave.pulsetimer;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class PulseActivity extends Activity implements View.OnClickListener
{
    private TextView mTextViewBPM;
    private TextView mTextViewVPM;
    private TextView mTextViewBPMlabel;
    private TextView mTextViewVPMlabel;
    private LinearLayout vpmLayout;
    private LinearLayout bpmLayout;
    private Calendar starttimeBPM;
    private Calendar endtimeBPM;
    private Calendar starttimeVPM;
    private Calendar endtimeVPM;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulse);
        // The stub inflates its real layout later, so views are looked up in the callback rather
        // than right after setContentView.
        final WatchViewStub stub = findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener()
        {
            @Override
            public void onLayoutInflated(WatchViewStub stub)
            {
                mTextViewBPM = stub.findViewById(R.id.textViewBPM);
                mTextViewVPM = stub.findViewById(R.id.textViewVPM);
                mTextViewBPMlabel = stub.findViewById(R.id.textViewBPMlabel);
                mTextViewVPMlabel = stub.findViewById(R.id.textViewVPMlabel);
                bpmLayout = stub.findViewById(R.id.llBPM);
                bpmLayout.setOnClickListener(PulseActivity.this);

                vpmLayout = stub.findViewById(R.id.llVPM);
                vpmLayout.setOnClickListener(PulseActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        // The "..." text set on a start tap is the only state that tells a start tap from a stop
        // tap, so each area alternates start, stop, start.
        switch (view.getId())
        {
            case R.id.llBPM:

                // calculate BPM
                if (mTextViewBPM.getText().equals("..."))
                {
                    // capture end time
                    endtimeBPM = Calendar.getInstance();

                    // Scales ten counts to a minute as 600000 ms divided by the elapsed ms, so
                    // 7500 ms between taps gives 80.
                    double dd = (1000.0 * 60 * 10) / (endtimeBPM.getTimeInMillis() - starttimeBPM.getTimeInMillis());

                    mTextViewBPM.setText(String.valueOf(Math.round(dd)));
                }
                else
                {
                    // capture start time
                    starttimeBPM = Calendar.getInstance();
                    mTextViewBPM.setText("...");
                }
                break;

            case R.id.llVPM:

                // calculate VPM
                if (mTextViewVPM.getText().equals("..."))
                {
                    // capture end time
                    endtimeVPM = Calendar.getInstance();

                    // Scales two counts to a minute as 120000 ms divided by the elapsed ms, so
                    // 10000 ms gives 12, which falls in the green band.
                    double vd = (1000.0 * 60 * 2) / (endtimeVPM.getTimeInMillis() - starttimeVPM.getTimeInMillis());
                    mTextViewVPM.setText(String.valueOf(Math.round(vd)));

                    // The colour is chosen from the unrounded rate, so 7.6 is displayed as 8 yet
                    // still turns red.
                    if (vd < 8 || vd > 28)
                    {
                        mTextViewVPM.setTextColor(getResources().getColor(R.color.red));
                        mTextViewVPMlabel.setTextColor(getResources().getColor(R.color.red));
                    }
                    else
                    {
                        mTextViewVPM.setTextColor(getResources().getColor(R.color.green));
                        mTextViewVPMlabel.setTextColor(getResources().getColor(R.color.green));
                    }
                }
                else
                {
                    // capture start time
                    starttimeVPM = Calendar.getInstance();
                    mTextViewVPM.setText("...");
                    // Resets both colours to white so the red or green from the last result does
                    // not stay on screen while a new timing runs.
                    mTextViewVPM.setTextColor(getResources().getColor(R.color.white));
                    mTextViewVPMlabel.setTextColor(getResources().getColor(R.color.white));
                }
                break;

            default:
                break;
        }
    }
}
