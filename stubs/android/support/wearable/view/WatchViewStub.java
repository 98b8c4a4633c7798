// Stand-in for the Wear support library's WatchViewStub.
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.wearable.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout
{
    private final int mLayout;
    private OnLayoutInflatedListener mListener;

    public WatchViewStub(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WatchViewStub);
        // This stub picks the layout from the configuration's round flag, while the Wear library's
        // WatchViewStub decides from the window insets.
        mLayout = a.getResourceId(getResources().getConfiguration().isScreenRound() ? R.styleable.WatchViewStub_roundLayout : R.styleable.WatchViewStub_rectLayout, 0);
        a.recycle();
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener)
    {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        LayoutInflater.from(getContext()).inflate(mLayout, this);
        mListener.onLayoutInflated(this);
    }

    public interface OnLayoutInflatedListener
    {
        void onLayoutInflated(WatchViewStub stub);
    }
}
