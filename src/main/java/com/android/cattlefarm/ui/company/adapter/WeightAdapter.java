/*
 * Binds each WeightBean to an item_company_weight row, showing its name and its weight in tonnes,
 * with the labels and weight format picked by a type fixed at construction.
 */
package com.android.cattlefarm.ui.company.adapter;

import com.android.cattlefarm.R;
import com.android.cattlefarm.model.company.WeightBean;
import com.android.cattlefarm.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WeightAdapter extends BaseQuickAdapter<WeightBean, BaseViewHolder> {
    /**
     * Set only in the constructor, so every row of one adapter takes the same switch branch and
     * recycled rows never keep another type's labels.
     */
    int type;
    public WeightAdapter(List<WeightBean> data, int type) {
        super(R.layout.item_company_weight, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, WeightBean item) {
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_weight, CommonUtils.getInt(item.weight) + "吨");
        // Types 5 and 6 overwrite the tonne text with the raw weight plus a percent sign, without
        // CommonUtils.getInt; types outside 2 to 6 keep the layout's own labels.
        switch (type) {
            case 2:
                holder.setText(R.id.tv_name_, R.string.silage_car_);
                break;
            case 3:
                holder.setText(R.id.tv_name_, R.string.trans_car_);
                break;
            case 4:
                holder.setText(R.id.tv_name_, R.string.earth_);
                break;
            case 5:
                holder.setText(R.id.tv_weight_, R.string.average_dry_);
                holder.setText(R.id.tv_weight, item.weight + "%");
                break;
            case 6:
                holder.setText(R.id.tv_weight_, R.string.average_starch_);
                holder.setText(R.id.tv_weight, item.weight + "%");
                break;
        }
    }
}
