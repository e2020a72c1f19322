/*
 * Describes one harvest group as read-only fields: its name, a type code with the server's own
 * text for it, and the farm and land as plain strings. It reuses HarvestListBean.SilagesBean for
 * the silage machines and the company CarListBean for the transport cars.
 */
package com.android.cattlefarm.model.supplier;

import com.android.cattlefarm.model.company.CarListBean;

import java.util.List;

/**
 * One harvest group: type 1 cut, 2 goods, 3 self; its silage machines and the transport cars in
 * it.
 */
public class HarvestDetailBean {
    private String group_name;
    private int type;
    private String typename;
    private String cattle;
    private String land;
    private List<HarvestListBean.SilagesBean> silages;
    private List<CarListBean> car_list;

    public String getGroup_name() { return group_name; }
    public int getType() { return type; }
    public String getTypename() { return typename; }
    public String getCattle() { return cattle; }
    public String getLand() { return land; }
    public List<HarvestListBean.SilagesBean> getSilages() { return silages; }
    public List<CarListBean> getCar_list() { return car_list; }
}
