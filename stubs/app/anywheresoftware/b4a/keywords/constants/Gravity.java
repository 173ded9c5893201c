// Stands in for B4A's runtime constants Gravity (Android's values).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int LEFT = android.view.Gravity.LEFT,
            CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
            CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
            FILL_HORIZONTAL = android.view.Gravity.FILL_HORIZONTAL,
            FILL_VERTICAL = android.view.Gravity.FILL_VERTICAL;
}
