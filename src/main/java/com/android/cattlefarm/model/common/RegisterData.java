package com.android.cattlefarm.model.common;

/**
 * Register request body; role is one of Constants.ROLES, the image fields are uploaded urls, code is
 * the texted verification code. name, realname, license and chepai_photo are filled by role.
 */
public class RegisterData {
    private String mobile;
    private String password;
    private String id_card_z;
    private String id_card_f;
    /**
     * Must be one of Constants.ROLES.
     */
    private int role;
    /**
     * The constructor does not set these public fields, so they stay null unless assigned. Set
     * only the ones the chosen role uses.
     */
    public String name;
    public String realname;
    public String license;
    public String chepai_photo;
    public String code;

    public RegisterData(String mobile, String password, String id_card_z, String id_card_f, int role) {
        this.mobile = mobile;
        this.password = password;
        this.id_card_z = id_card_z;
        this.id_card_f = id_card_f;
        this.role = role;
    }
}
