// Stand-in for MultipleTheme's ColorRadioButton (derson.com.multipletheme.colorUi.widget): a RadioButton
// whose textColor, background and drawableTop, when given as theme attributes (?attr/...), are resolved
// again from the new theme on setTheme.
package derson.com.multipletheme.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import derson.com.multipletheme.colorUi.ColorUiInterface;

/**
 * Remembers which of textColor, background and drawableTop were written as "?" followed by a
 * number, and on setTheme resolves each of those again from the given theme; any other form leaves
 * the field at -1, and that attribute is never changed.
 */
public class ColorRadioButton extends RadioButton implements ColorUiInterface {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private int attrTextColor = -1;
    private int attrBackground = -1;
    private int attrDrawableTop = -1;

    public ColorRadioButton(Context context) {
        super(context);
    }

    public ColorRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
    }

    public ColorRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
    }

    private void readAttrs(AttributeSet attrs) {
        attrTextColor = themeAttr(attrs, "textColor");
        attrBackground = themeAttr(attrs, "background");
        attrDrawableTop = themeAttr(attrs, "drawableTop");
    }

    private static int themeAttr(AttributeSet attrs, String name) {
        String value = attrs == null ? null : attrs.getAttributeValue(ANDROID, name);
        if (value != null && value.startsWith("?")) {
            try {
                return Integer.parseInt(value.substring(1));
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme themeId) {
        if (attrTextColor != -1) {
            TypedArray ta = themeId.obtainStyledAttributes(new int[]{attrTextColor});
            setTextColor(ta.getColorStateList(0));
            ta.recycle();
        }
        if (attrBackground != -1) {
            TypedArray ta = themeId.obtainStyledAttributes(new int[]{attrBackground});
            setBackground(ta.getDrawable(0));
            ta.recycle();
        }
        if (attrDrawableTop != -1) {
            TypedArray ta = themeId.obtainStyledAttributes(new int[]{attrDrawableTop});
            setCompoundDrawablesWithIntrinsicBounds(null, ta.getDrawable(0), null, null);
            ta.recycle();
        }
    }
}
