// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (its menu in b).
package androidx.appcompat.view.menu;

public class i_2 {
    public final MenuBuilder b;

    public i_2(MenuBuilder menu) {
        b = menu;
    }
}
