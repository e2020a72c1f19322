// Stand-in for UpdateAppUtils 2.x (not served by any registry): the update dialog's look. The stand-in
// always shows a plain android.app.AlertDialog, whatever the type.
package model;

public class UiConfig {
    private String uiType;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
