/*
 * Joins the plate numbers of a transport-car list with "、", for example two cars give "A、B"; a
 * null list gives an empty string.
 */
package com.android.cattlefarm.utils;

import android.text.TextUtils;

import com.android.cattlefarm.model.company.CarListBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    //运输车列表转为车牌号，以顿号分隔
    public static String transCarList2Str(List<CarListBean> list) {
        List<String> plates = new ArrayList<>();
        if (list != null) {
            for (CarListBean bean : list) {
                plates.add(bean.getChepai());
            }
        }
        return TextUtils.join("、", plates);
    }
}
