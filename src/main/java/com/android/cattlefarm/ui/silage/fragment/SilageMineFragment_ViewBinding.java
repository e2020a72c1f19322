/*
 * Looks up all views SilageMineFragment declares with @BindView and assigns them. unbind resets
 * each field to null and refuses to run twice. Every id must exist in the fragment's layout with
 * the declared view type, or the binding fails when the fragment's views are created.
 */
package com.android.cattlefarm.ui.silage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SilageMineFragment_ViewBinding implements Unbinder {
  private SilageMineFragment target;

  public SilageMineFragment_ViewBinding(SilageMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // field name is used in that error message.
    target.tvWorkTotal = Utils.findRequiredViewAsType(source, R.id.tv_work_total, "field 'tvWorkTotal'", TextView.class);
    target.llMenu0 = Utils.findRequiredViewAsType(source, R.id.ll_menu0, "field 'llMenu0'", LinearLayout.class);
    target.tvTotalTrans = Utils.findRequiredViewAsType(source, R.id.tv_total_trans, "field 'tvTotalTrans'", TextView.class);
    target.llMenu1 = Utils.findRequiredViewAsType(source, R.id.ll_menu1, "field 'llMenu1'", LinearLayout.class);
    // llMenu1 and llMenu2 are bound even for role 6, since initView hides them and does not remove
    // them.
    target.llMenu2 = Utils.findRequiredViewAsType(source, R.id.ll_menu2, "field 'llMenu2'", LinearLayout.class);
    target.tvTotalSilage = Utils.findRequiredViewAsType(source, R.id.tv_total_silage, "field 'tvTotalSilage'", TextView.class);
    target.llMenu3 = Utils.findRequiredViewAsType(source, R.id.ll_menu3, "field 'llMenu3'", LinearLayout.class);
    target.llMenu4 = Utils.findRequiredViewAsType(source, R.id.ll_menu4, "field 'llMenu4'", LinearLayout.class);
    target.tvAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_abnormal, "field 'tvAbnormal'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    // The refresh layout must be present, because initView and both request callbacks call methods
    // on it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvBeLoad = Utils.findRequiredViewAsType(source, R.id.tv_be_load, "field 'tvBeLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    SilageMineFragment target = this.target;
    // target is cleared just below, so this check turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment holds no view references once its views are gone.
    target.tvWorkTotal = null;
    target.llMenu0 = null;
    target.tvTotalTrans = null;
    target.llMenu1 = null;
    target.llMenu2 = null;
    target.tvTotalSilage = null;
    target.llMenu3 = null;
    target.llMenu4 = null;
    target.tvAbnormal = null;
    target.btnExit = null;
    target.refreshLayout = null;
    target.tvInfo = null;
    target.tvBeLoad = null;
  }
}
