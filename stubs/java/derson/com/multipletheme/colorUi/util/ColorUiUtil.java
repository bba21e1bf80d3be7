// Stand-in for MultipleTheme's ColorUiUtil (derson.com.multipletheme.colorUi.util): changeTheme(root, theme)
// walks the view tree and hands the theme to each ColorUiInterface view.
package derson.com.multipletheme.colorUi.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import derson.com.multipletheme.colorUi.ColorUiInterface;

public class ColorUiUtil {

    public static void changeTheme(View rootView, Resources.Theme theme) {
        if (rootView instanceof ColorUiInterface) {
            ((ColorUiInterface) rootView).setTheme(theme);
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeTheme(group.getChildAt(i), theme);
            }
        }
    }
}
