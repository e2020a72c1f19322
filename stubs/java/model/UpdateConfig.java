// Stand-in for UpdateAppUtils 2.x (not served by any registry): how an update is downloaded and shown.
package model;

public class UpdateConfig {
    /**
     * Starts false here, so no download notification appears unless it is set; in the library this
     * flag starts true.
     */
    private boolean showNotification;
    private int notifyImgRes;
    private String apkSavePath;
    private String apkSaveName;
    private boolean force;

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public String getApkSavePath() {
        return apkSavePath;
    }

    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public String getApkSaveName() {
        return apkSaveName;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
