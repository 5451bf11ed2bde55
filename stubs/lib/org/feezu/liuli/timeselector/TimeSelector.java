/*
 * Stand-in for TimeSelector (org.feezu.liuli.timeselector), which no registry serves: a dialog
 * with a number picker for each field of the mode, between the start and end times it was given
 * ("yyyy-MM-dd HH:mm"); confirming hands the chosen time to the ResultHandler.
 */
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {
    public enum MODE {
        YM(Calendar.YEAR, Calendar.MONTH),
        YMDHM(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE);

        final int[] fields;

        MODE(int... fields) {
            this.fields = fields;
        }
    }

    /**
     * This stub hands the chosen time to the handler as a Date; the library's handler is given it
     * as a String.
     */
    public interface ResultHandler {
        void handle(Date time);
    }

    private final Context mContext;
    private final ResultHandler mHandler;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private MODE mMode = MODE.YMDHM;
    private String mTitle = "";
    private boolean mDismissAfterFinish = true;
    private boolean mIsLoop = true;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        mContext = context;
        mHandler = handler;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            mStart.setTime(format.parse(startDate));
            mEnd.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDismissAfterFinish(boolean dismissAfterFinish) {
        mDismissAfterFinish = dismissAfterFinish;
    }

    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    public void show() {
        show(mStart);
    }

    /** Opens at the given time, kept between start and end. */
    public void show(Calendar initial) {
        final Calendar chosen = (Calendar) initial.clone();
        if (chosen.before(mStart)) chosen.setTime(mStart.getTime());
        if (chosen.after(mEnd)) chosen.setTime(mEnd.getTime());
        final Dialog dialog = new Dialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout pickers = new LinearLayout(mContext);
        final NumberPicker[] fields = new NumberPicker[mMode.fields.length];
        for (int i = 0; i < fields.length; i++) {
            int field = mMode.fields[i];
            fields[i] = new NumberPicker(mContext);
            fields[i].setMinValue(field == Calendar.YEAR ? mStart.get(Calendar.YEAR) : chosen.getActualMinimum(field) + (field == Calendar.MONTH ? 1 : 0));
            fields[i].setMaxValue(field == Calendar.YEAR ? mEnd.get(Calendar.YEAR) : chosen.getMaximum(field) + (field == Calendar.MONTH ? 1 : 0));
            fields[i].setValue(chosen.get(field) + (field == Calendar.MONTH ? 1 : 0));
            fields[i].setWrapSelectorWheel(mIsLoop);
            pickers.addView(fields[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(pickers);
        Button confirm = new Button(mContext);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar result = (Calendar) mStart.clone();
                result.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < fields.length; i++) {
                    int field = mMode.fields[i];
                    result.set(field, fields[i].getValue() - (field == Calendar.MONTH ? 1 : 0));
                }
                if (result.before(mStart)) result.setTime(mStart.getTime());
                if (result.after(mEnd)) result.setTime(mEnd.getTime());
                mHandler.handle(result.getTime());
                if (mDismissAfterFinish) dialog.dismiss();
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
        dialog.show();
    }
}
