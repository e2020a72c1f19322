package com.android.cattlefarm.model.supplier;

/**
 * A self-harvest record: type 1 adds, 2 subtracts zhongliang tons; create_time in seconds.
 */
public class SelfHarvestListBean {
    /**
     * Seconds, not milliseconds. Multiply by 1000 for a Date; for example, 1700 s becomes 1700000
     * ms.
     */
    private long create_time;
    private String chepai;
    private String qingzhuche;
    /**
     * 1 adds zhongliang tons and 2 subtracts them; for example, type 2 with "3.5" means minus 3.5
     * t.
     */
    private int type;
    private String zhongliang;

    public long getCreate_time() { return create_time; }
    public String getChepai() { return chepai; }
    public String getQingzhuche() { return qingzhuche; }
    public int getType() { return type; }
    public String getZhongliang() { return zhongliang; }
}
