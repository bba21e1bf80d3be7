// Stand-in for MultipleTheme's ColorUiInterface (derson.com.multipletheme.colorUi): a view that re-reads
// its theme-dependent attributes when the theme changes.
package derson.com.multipletheme.colorUi;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {
    View getView();

    void setTheme(Resources.Theme themeId);
}
