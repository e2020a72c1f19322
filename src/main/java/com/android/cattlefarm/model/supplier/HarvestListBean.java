/*
 * Data holder for a group entry: the group name and id, two text fields, a type code with its
 * display name, and a list of nested SilagesBean items. It does no processing. A consumer reads
 * the group-level fields, then walks silages for each item's id and name.
 */
package com.android.cattlefarm.model.supplier;

import java.util.List;

public class HarvestListBean {

    private String group_name;
    /**
     * Defaults to 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private int groupid;
    private String cattle;
    private String land;
    /**
     * type and type_name are set independently, so nothing keeps the code and its name in
     * agreement.
     */
    private int type;
    private String type_name;
    /**
     * null until set, because no empty list is created by default.
     */
    private List<SilagesBean> silages;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getCattle() {
        return cattle;
    }

    public void setCattle(String cattle) {
        this.cattle = cattle;
    }

    public String getLand() {
        return land;
    }

    public void setLand(String land) {
        this.land = land;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<SilagesBean> getSilages() {
        return silages;
    }

    public void setSilages(List<SilagesBean> silages) {
        this.silages = silages;
    }

    /**
     * Static nested item type. Its id field is spelled silageId in camelCase while its name is
     * silage_name in snake_case, so any key-based mapping must use exactly those spellings.
     */
    public static class SilagesBean {
        private int silageId;
        private String silage_name;

        public int getSilageId() {
            return silageId;
        }

        public void setSilageId(int silageId) {
            this.silageId = silageId;
        }

        public String getSilage_name() {
            return silage_name;
        }

        public void setSilage_name(String silage_name) {
            this.silage_name = silage_name;
        }
    }
}
