/*
 * Models one backgammon checker: its owner, its number within that owner's set, the column it sits
 * on and its on-screen image. _initialize registers the piece with both the column and the owner's
 * _pieces array. _point turns the column index into a point counted from the owner's side, and
 * _drawnumberonimageview stamps the piece number onto its current picture.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class piece extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA and the class-wide sub table only once, then runs _class_globals to reset
     * every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.prisalix.backgammon.piece");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.prisalix.backgammon.piece.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public ir.prisalix.backgammon.player _owner = null;
public int _index = 0;
public ir.prisalix.backgammon.column _pointcolumn = null;
public int _count = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _pieceimage = null;
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public ir.prisalix.backgammon.g _g = null;
public ir.prisalix.backgammon.ai _ai = null;
public ir.prisalix.backgammon.starter _starter = null;
public ir.prisalix.backgammon.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_owner = new ir.prisalix.backgammon.player();
_index = 0;
_pointcolumn = new ir.prisalix.backgammon.column();
_count = 0;
_pieceimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * The registration calls below need _ind to be a valid slot in _prop._pieces, and they overwrite
 * whatever piece that slot held before.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _ind,ir.prisalix.backgammon.player _prop,ir.prisalix.backgammon.column _col) throws Exception{
innerInitialize(_ba);
_index = _ind;
_owner = _prop;
_col._addpiece(this);
_owner._pieces[_index] = this;
_pieceimage.Initialize(ba,"");
_pieceimage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL));
return "";
}
public int  _point() throws Exception{
// points are counted from the owner's side of the board
if (_owner._side==0) { 
return _pointcolumn._column_index;}
// For side 0 the column index is the point itself; for the other side it is mirrored, so column 1
// becomes point 24 and column 24 becomes point 1.
return (int) (25-_pointcolumn._column_index);
}
public String  _drawnumberonimageview() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _buffer = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _fontsize = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_buffer = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_fontsize = 0;
// Needs the image to already hold a bitmap; the copy made here is only used to get its size.
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _pieceimage.getBitmap());
_r.Initialize((int) (0),(int) (0),_bmp.getWidth(),_bmp.getHeight());
_buffer.InitializeMutable(_bmp.getWidth(),_bmp.getHeight());
// Defaults the font to a sixth of the height, but uses textsizescale * 3% of the height once
// g._variables is initialized.
_fontsize = (int) (_buffer.getHeight()/(double)6);
if (g._variables.IsInitialized()) { 
_fontsize = (int) (g._variables._textsizescale*0.03*_buffer.getHeight());};
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2(_buffer.getObject());
// Copies the whole current picture into a mutable buffer of the same size so that text can be
// drawn over it.
_c.DrawBitmap(_pieceimage.getBitmap(), (android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
// Draws _index, not _count, in white and centred horizontally, with the baseline at two thirds of
// the height; a 120 px image gives a baseline at y = 80.
_c.DrawText(ba,BA.NumberToString(_index),(float) (_buffer.getWidth()/(double)2),(float) (_buffer.getHeight()/(double)2+_buffer.getHeight()/(double)6),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT,_fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// Puts the numbered picture in as the background, so the image's own bitmap is left untouched.
_pieceimage.SetBackgroundImageNew(_buffer.getObject());
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
