package com.android.cattlefarm.model;

/**
 * The logged-in user as /api/user/login returns it, kept as JSON by UserManager. cattleId and
 * companyId are the client's current farm and company: login copies cattle_id and company_id into
 * them, and FarmListActivity overwrites cattleId with the farm picked.
 */
public class UserInfo {
    private int id;
    private String token;
    private int type;
    private int role;
    private String name;
    private String realname;
    private String mobile;
    private String id_card_z;
    private String id_card_f;
    private String license;
    private String chepai_photo;
    /**
     * These hold the farm and company as logged in. Changing the current farm writes cattleId and
     * leaves these as they were.
     */
    private int cattle_id;
    private int company_id;
    /**
     * Only these two fields have setters. Store the current farm and company here, not in
     * cattle_id or company_id.
     */
    private int cattleId;
    private int companyId;

    public int getId() { return id; }
    public String getToken() { return token; }
    public int getType() { return type; }
    public int getRole() { return role; }
    public String getName() { return name; }
    public String getRealname() { return realname; }
    public String getMobile() { return mobile; }
    public String getId_card_z() { return id_card_z; }
    public String getId_card_f() { return id_card_f; }
    public String getLicense() { return license; }
    public String getChepai_photo() { return chepai_photo; }
    public int getCattle_id() { return cattle_id; }
    public int getCompany_id() { return company_id; }
    public int getCattleId() { return cattleId; }
    public void setCattleId(int cattleId) { this.cattleId = cattleId; }
    public int getCompanyId() { return companyId; }
    public void setCompanyId(int companyId) { this.companyId = companyId; }
}
