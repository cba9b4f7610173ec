// Replacement for the bundled options picker Ly_OptionsPopupWindow_area (com.three_api.pickerview, not served by
// any registry): own code written from the app's callers. A popup at the bottom with up to three linked wheels
// filled from the caller's lists (the second and third follow the wheel before them); "确定" hands the chosen
// indexes to the caller's listener.
package com.three_api.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;

import java.util.ArrayList;
import java.util.List;

public class Ly_OptionsPopupWindow_area extends PopupWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Wheel mWheel1;
    private final Wheel mWheel2;
    private final Wheel mWheel3;
    private final TextView[] mLabels;
    private final TextView mTitle;
    private ArrayList<String> mItems1;
    private ArrayList<ArrayList<String>> mItems2;
    private ArrayList<ArrayList<ArrayList<String>>> mItems3;
    private boolean mLinkage;
    private OnOptionsSelectListener mListener;

    public Ly_OptionsPopupWindow_area(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.threeapi_popup_options, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        mTitle = (TextView) view.findViewById(R.id.threeapi_options_title);
        mWheel1 = (Wheel) view.findViewById(R.id.threeapi_options_wheel1);
        mWheel2 = (Wheel) view.findViewById(R.id.threeapi_options_wheel2);
        mWheel3 = (Wheel) view.findViewById(R.id.threeapi_options_wheel3);
        mLabels = new TextView[]{(TextView) view.findViewById(R.id.threeapi_options_label1),
                (TextView) view.findViewById(R.id.threeapi_options_label2),
                (TextView) view.findViewById(R.id.threeapi_options_label3)};
        mWheel1.mOnChange = new Runnable() {
            @Override
            public void run() {
                fillWheel2(0);
                fillWheel3(0);
            }
        };
        mWheel2.mOnChange = new Runnable() {
            @Override
            public void run() {
                fillWheel3(0);
            }
        };
        view.findViewById(R.id.threeapi_options_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.threeapi_options_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null && mItems1 != null && !mItems1.isEmpty()) {
                    mListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(), mWheel3.getValue());
                }
            }
        });
    }

    /** 设置各级选项；linkage 为 false 时二、三级不随上一级变化，取各自的第一组 */
    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        mLinkage = linkage;
        fill(mWheel1, options1Items, 0);
        fillWheel2(0);
        fillWheel3(0);
    }

    public void setLabels(String label1, String label2, String label3) {
        String[] labels = {label1, label2, label3};
        for (int i = 0; i < 3; i++) {
            mLabels[i].setText(labels[i]);
            mLabels[i].setVisibility(labels[i] == null || labels[i].isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        if (mItems1 == null) return;
        fill(mWheel1, mItems1, option1);
        fillWheel2(option2);
        fillWheel3(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void setmTitle(String title) {
        mTitle.setText(title);
    }

    private void fillWheel2(int select) {
        if (mItems2 == null || mItems2.isEmpty()) {
            mWheel2.setVisibility(View.GONE);
            fill(mWheel2, null, 0);
            return;
        }
        mWheel2.setVisibility(View.VISIBLE);
        int i = mLinkage ? mWheel1.getValue() : 0;
        fill(mWheel2, i < mItems2.size() ? mItems2.get(i) : null, select);
    }

    private void fillWheel3(int select) {
        if (mItems3 == null || mItems3.isEmpty()) {
            mWheel3.setVisibility(View.GONE);
            fill(mWheel3, null, 0);
            return;
        }
        mWheel3.setVisibility(View.VISIBLE);
        int i = mLinkage ? mWheel1.getValue() : 0;
        int j = mLinkage ? mWheel2.getValue() : 0;
        List<String> items = null;
        if (i < mItems3.size() && mItems3.get(i) != null && j < mItems3.get(i).size()) {
            items = mItems3.get(i).get(j);
        }
        fill(mWheel3, items, select);
    }

    /** 用 items 填一个滚轮；空表显示一个空白项，选中 0 */
    private static void fill(Wheel wheel, List<String> items, int select) {
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        Runnable onChange = wheel.mOnChange;
        wheel.mOnChange = null;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(values.length - 1, select)));
        wheel.mOnChange = onChange;
    }

    /** 滚轮：无论手势还是代码改变选中项，后面的滚轮都跟着换内容 */
    static class Wheel extends NumberPicker {
        Runnable mOnChange;

        public Wheel(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (mOnChange != null) mOnChange.run();
                }
            });
        }

        /**
         * NumberPicker's own setValue does not call the OnValueChangeListener, but this override
         * runs mOnChange whenever a call from code actually moves the selection, so setting wheel
         * 1 or 2 refills the wheels after it; fill() clears mOnChange first so that its own
         * setValue call starts no such chain.
         */
        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (old != getValue() && mOnChange != null) mOnChange.run();
        }
    }
}
