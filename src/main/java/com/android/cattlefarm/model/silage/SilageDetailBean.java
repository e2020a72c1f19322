/*
 * Data holder for one detail record: several text fields, two int codes, one double, an image
 * reference and a nested list of people with a name and a mobile number each. Every field is
 * private and reached only through its getter and setter. Nothing is validated or derived, so
 * values come back exactly as they were set.
 */
package com.android.cattlefarm.model.silage;

import java.util.List;

public class SilageDetailBean {
    private String model;

    /**
     * A bare int code with no range check. Like owner, it reads 0 when it was never set.
     */
    private int type;

    private String chepai;

    /**
     * The only floating-point field. It defaults to 0.0, so an unset value cannot be told apart
     * from a real zero.
     */
    private double getai;

    private String engine;

    private String chejiahao;

    private String car_img;

    private int owner;

    private String zhizhao;

    /**
     * Stays null until setSiji is called, because no empty list is created by default. Callers
     * iterating it should check for null first.
     */
    private List<SijiBean> siji;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public double getGetai() {
        return getai;
    }

    public void setGetai(double getai) {
        this.getai = getai;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getChejiahao() {
        return chejiahao;
    }

    public void setChejiahao(String chejiahao) {
        this.chejiahao = chejiahao;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public String getZhizhao() {
        return zhizhao;
    }

    public void setZhizhao(String zhizhao) {
        this.zhizhao = zhizhao;
    }

    public List<SijiBean> getSiji() {
        return siji;
    }

    public void setSiji(List<SijiBean> siji) {
        this.siji = siji;
    }

    /**
     * Static nested type, so an entry can be built without an outer SilageDetailBean. Each entry
     * pairs a realname string with a mobile string, and neither is checked.
     */
    public static class SijiBean {
        private String realname;

        private String mobile;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
