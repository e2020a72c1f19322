package com.android.cattlefarm.model.supplier;

/**
 * A silage car the supplier knows; choosed is the pick state in SelectSilageActivity, not sent by
 * the server.
 */
public class ContactsSilageBean {
    private int id;
    private String silage_name;
    private String owner;
    private String phone;
    /**
     * A client-only pick flag, false until set. The server does not send it, so reset it when
     * reusing a list.
     */
    private boolean choosed;

    public int getId() { return id; }
    public String getSilage_name() { return silage_name; }
    public String getOwner() { return owner; }
    public String getPhone() { return phone; }
    public boolean isChoosed() { return choosed; }
    public void setChoosed(boolean choosed) { this.choosed = choosed; }
}
