// Stands in for B4A's runtime type ImageView. Its bitmap is its background, the one that
// SetBackgroundImageNew replaces, so what is drawn on a copy of it shows.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    private int gravity = android.view.Gravity.FILL;

    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }

    public void setBitmap(Bitmap bitmap) {
        SetBackgroundImageNew(bitmap);
    }

    public Bitmap getBitmap() {
        return getObject().getBackground() instanceof BitmapDrawable ? ((BitmapDrawable) getObject().getBackground()).getBitmap() : null;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (getObject().getBackground() instanceof BitmapDrawable) ((BitmapDrawable) getObject().getBackground()).setGravity(gravity);
    }

    @Override
    public anywheresoftware.b4a.objects.drawable.BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        anywheresoftware.b4a.objects.drawable.BitmapDrawable d = super.SetBackgroundImageNew(bitmap);
        d.setGravity(gravity);
        return d;
    }
}
