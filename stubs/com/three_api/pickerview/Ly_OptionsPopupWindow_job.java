// Replacement for the bundled job picker Ly_OptionsPopupWindow_job (com.three_api.pickerview, not served by any
// registry): own code written from the app's callers. The options picker titled for choosing a job; the caller
// gives the job types and the jobs under each.
package com.three_api.pickerview;

import android.content.Context;

public class Ly_OptionsPopupWindow_job extends Ly_OptionsPopupWindow_area {

    public Ly_OptionsPopupWindow_job(Context context) {
        super(context);
        setmTitle("职业");
    }
}
