// Stands in for B4A's runtime type HorizontalScrollView: scrolls one inner panel of a given width.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Raises no ScrollChanged event when the user scrolls in this stub, unlike B4A's
 * HorizontalScrollView, which does.
 */
public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    @Override
    protected HorizontalScrollView createView(Context context) {
        return new HorizontalScrollView(context);
    }

    public void Initialize(BA ba, int width, String eventName) {
        super.Initialize(ba, eventName);
        panel.setObject(new BALayout(ba.context));
        getObject().addView(panel.getObject(), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
