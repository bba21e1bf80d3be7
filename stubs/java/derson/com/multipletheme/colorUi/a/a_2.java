// Stand-in for MultipleTheme's ColorUiUtil (derson.com.multipletheme.colorUi.util; a_2 in the app's
// names): a(root, theme) (changeTheme) walks the view tree and hands the theme to each ColorUiInterface view.
package derson.com.multipletheme.colorUi.a;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import derson.com.multipletheme.colorUi.ColorUiInterface;

public class a_2 {

    public static void a(View rootView, Resources.Theme theme) {
        if (rootView instanceof ColorUiInterface) {
            ((ColorUiInterface) rootView).setTheme(theme);
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                a(group.getChildAt(i), theme);
            }
        }
    }
}
