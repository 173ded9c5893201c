// Stands in for B4A's runtime type Spinner: a list of strings; picking an item raises
// <event>_ItemClick (position, value), setting the index from code doesn't.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private int textColor = 0xff000000;
    private float textSize = 16;
    private int selected;
    private ArrayAdapter<Object> adapter;

    @Override
    protected Spinner createView(Context context) {
        Spinner s = new Spinner(context, Spinner.MODE_DROPDOWN);
        adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView t = (TextView) super.getView(position, convertView, parent);
                t.setTextColor(textColor);
                t.setTextSize(textSize);
                return t;
            }
        };
        s.setAdapter(adapter);
        return s;
    }

    @Override
    protected void innerInitialize() {
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == selected) return;
                selected = position;
                if (ba.subExists(eventName + "_itemclick"))
                    ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** A plain colour replaces the spinner's framed background, and the padding it brought. */
    @Override
    public void setColor(int color) {
        super.setColor(color);
        getObject().setPadding(0, 0, 0, 0);
    }

    public void AddAll(List items) {
        adapter.addAll((java.util.List<Object>) items.getObject());
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        selected = index;
        getObject().setSelection(index);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
