// Replacement for the bundled date picker TimePopupWindow (com.three_api.pickerview, not served by any registry):
// own code written from the app's callers. A popup at the bottom with year, month and day wheels starting at the
// given date; "确定" hands the chosen date to the caller's listener.
package com.three_api.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.mivatro.wordshow_app.R;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PopupWindow {

    /** 选择的内容：年月日 */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker mDatePicker;
    private OnTimeSelectListener mListener;

    public TimePopupWindow(Context context, Type type) {
        super(LayoutInflater.from(context).inflate(R.layout.threeapi_popup_time, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        mDatePicker = (DatePicker) view.findViewById(R.id.threeapi_time_picker);
        view.findViewById(R.id.threeapi_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.threeapi_time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                    mListener.onTimeSelect(c.getTime());
                }
            }
        });
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    /** 以 date 为初始日期显示 */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date == null ? new Date() : date);
        mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        showAtLocation(parent, gravity, x, y);
    }
}
