/*
 * Adds an optional date filter to the paged list screen. Tapping either date view opens a picker,
 * and a reset button clears the filter. Both paths store the choice in dateStr, return to page 1,
 * show the loading dialog and call getData, so the list reloads under the new filter. When dateStr
 * is null, the date view shows the all_data text.
 */
package com.android.cattlefarm.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.utils.UIutils;
import com.android.cattlefarm.utils.UtilsDate;

public class BaseDateListActivity extends BaseListActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_reset)
    Button btnReset;

    /**
     * Null means no date is chosen. chooseDate compares against it to skip repeat picks, and
     * resetDate checks it to skip an empty reset.
     */
    protected String dateStr;
    @BindView(R.id.tv_date_)
    TextView tvDateLabel;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvDateLabel.setOnClickListener(v -> chooseDate());
        tvDate.setOnClickListener(v -> chooseDate());
        btnReset.setOnClickListener(v -> resetDate());
    }

    private void chooseDate() {
        boolean[] type = {true, true, true, false, false, false};
        UIutils.selectTime(this, type, (date, v) -> {
            String selecteDate = UtilsDate.getyyyyMMdd(date);
            // Picking the same date that is already set is ignored, so no duplicate request goes
            // out.
            if (!selecteDate.equals(dateStr)) {
                dateStr = selecteDate;
                tvDate.setText(dateStr);
                // Paging restarts at 1 because the previous pages belong to the old filter.
                mPage = 1;
                showDialog();
                getData();
            }
        });
    }

    private void resetDate() {
        // With no date set there is nothing to clear, so it returns without a reload.
        if (TextUtils.isEmpty(dateStr)) return;

        tvDate.setText(R.string.all_data);
        dateStr = null;
        mPage = 1;
        showDialog();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_date_list;
    }
}
