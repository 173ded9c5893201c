/*
 * Maps backgammon columns and stacked pieces to board coordinates and draws default board and
 * piece bitmaps. _set_sizes stores the layout in reference pixels. The *f methods turn it into
 * fractions of the reference board size, and their integer twins scale those fractions by the
 * bound panel's current size. _initialize must run first to bind the panel, and _set_sizes must
 * run before any position or drawing call, since every fraction divides by _boardwidth or
 * _boardheight.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class theme extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    /**
     * Shared by every instance: it is filled by the first instance to initialize and handed to
     * each later BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only once per instance, then resets the fields through _class_globals, by
     * reflection in shell mode or as a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.prisalix.backgammon.theme");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", theme.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _boardwidth = 0;
public int _boardheight = 0;
/**
 * Width of one quarter of the board, holding six columns of _pointwidth/6 each.
 */
public int _pointwidth = 0;
public int _border = 0;
public int _leftmargin = 0;
public int _barwidth = 0;
/**
 * Set by _set_sizes so that index 0 lands _halfw past the right edge of the columns.
 */
public int _dx_h = 0;
/**
 * Spacing between stacked pieces, equal to _border/11.5, so a border of 230 gives 20.
 */
public float _piecestep = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _boardpanel = null;
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public ir.prisalix.backgammon.g _g = null;
public ir.prisalix.backgammon.ai _ai = null;
public ir.prisalix.backgammon.starter _starter = null;
public ir.prisalix.backgammon.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_boardwidth = 0;
_boardheight = 0;
_pointwidth = 0;
_border = 0;
_leftmargin = 0;
_barwidth = 0;
_dx_h = 0;
_piecestep = 0f;
// This placeholder panel is replaced by _initialize, which must run after innerInitialize so the
// panel survives the reset.
_boardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public int  _column_x(int _index) throws Exception{
// Scaling the fraction by the panel's actual width lets the reference layout fit a panel of any
// size.
return (int) (_column_xf(_index)*_boardpanel.getWidth());
}
public float  _column_xf(int _index) throws Exception{
int _x = 0;
int _colspath = 0;
// indexes of the top half are mirrored onto the bottom half
if (_index>12) { 
_index = (int) (25-_index);};
_colspath = 0;
// Column path 1 is the point next to the centre and 12 the far end. For example, with _leftmargin
// 10, _pointwidth 300 and _barwidth 40, index 3 gives path 10 and x = 10+9*50+25 = 485, plus the
// bar, so 525.
_colspath = (int) (13-_index);
_x = (int) (_leftmargin+(_colspath-1)*_pointwidth/(double)6+_pointwidth/(double)12);
// columns right of the bar are shifted by its width
if (_colspath>6) { 
_x = (int) (_x+_barwidth);};
if (_index==0) { 
// Index 0, and index 25 through the mirroring, end up at
// _leftmargin+2*_pointwidth+_barwidth+_halfw, because the pw/12 offsets cancel.
_x = (int) (_x+_dx_h);};
// negative index: middle of the bar
if (_index<0) { 
// Index 26 mirrors to -1, so it also reaches this bar position.
_x = (int) (_leftmargin+_pointwidth+_barwidth/(double)2);};
return (float) (_x/(double)_boardwidth);
}
public int  _column_y(int _index) throws Exception{
return (int) (_column_yf(_index)*_boardpanel.getHeight());
}
public float  _column_yf(int _index) throws Exception{
int _y = 0;
_y = (int) (_boardheight+_border);
_y = (int) (_y/(double)2);
if (_index>12 && _index!=26) { 
// Index 26 is excluded here, so it keeps the lower-half y even though its x was mirrored.
_y = (int) (_boardheight-_y);};
return (float) (_y/(double)_boardheight);
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _create_default_backgraound_bitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rct = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _ppath = null;
int[] _colors = null;
int _n = 0;
int _x1 = 0;
int _x2 = 0;
int _y1 = 0;
int _y2 = 0;
int _x = 0;
int _y = 0;
int _clrindex = 0;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_imgbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgbmp.InitializeMutable(_boardwidth,_boardheight);
_cvs.Initialize2((android.graphics.Bitmap)(_imgbmp.getObject()));
_rct = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rct.Initialize((int) (0),(int) (0),_boardwidth,_boardheight);
_cvs.DrawRect((android.graphics.Rect)(_rct.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True,(float) (0));
// The two shaded strips are _border high and centred vertically, one on each quarter, on either
// side of the bar.
_rct.Initialize(_leftmargin,(int) ((_boardheight-_border)/(double)2),_leftmargin+_pointwidth,(int) ((_boardheight+_border)/(double)2));
_cvs.DrawRect((android.graphics.Rect)(_rct.getObject()),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (117),(int) (138),(int) (117)),anywheresoftware.b4a.keywords.Common.True,(float) (0));
_rct.Initialize(_leftmargin+_barwidth+_pointwidth,(int) ((_boardheight-_border)/(double)2),_leftmargin+_barwidth+_pointwidth*2,(int) ((_boardheight+_border)/(double)2));
_cvs.DrawRect((android.graphics.Rect)(_rct.getObject()),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (117),(int) (138),(int) (117)),anywheresoftware.b4a.keywords.Common.True,(float) (0));
_ppath = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_y1 = 0;
_y2 = 0;
_x = 0;
_y = 0;
_clrindex = 0;
_colors = new int[(int) (2)];
;
// default point colors
_colors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (172),(int) (83),(int) (83));
_colors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (83),(int) (83),(int) (172));
{
final int step = 1;
final int limit = (int) (24);
for (_n = (int) (1) ; (step > 0 && _n <= limit) || (step < 0 && _n >= limit); _n = ((int)(0 + _n + step)) ) {
// Adding pw/12 to the column centre gives the triangle's right edge, and _x1 is one column width
// to the left. The fraction round trip can shift it by a pixel through truncation.
_x = (int) (_column_xf(_n)*_boardwidth+_pointwidth/(double)12);
_y = (int) ((_boardheight+_border)/(double)2);
_x1 = (int) (_x-_pointwidth/(double)6);
// middle of the point
_x2 = (int) ((_x+_x1)/(double)2);
// The apex rises 40% of the border height from the base line at the strip's lower edge.
_y1 = (int) (_y-_border*0.4);
// Colours alternate: even points use _colors[0] and odd points use _colors[1].
_clrindex = (int) (_n%2);
// points of the top half are mirrored vertically
if (_n>12) { 
_y1 = (int) (_boardheight-_y1);
_y = (int) (_boardheight-_y);
_y2 = _y;
 }else {
_y2 = _y;
 };
_ppath.Initialize((float) (_x),(float) (_y2));
_ppath.LineTo((float) (_x1),(float) (_y));
_ppath.LineTo((float) (_x2),(float) (_y1));
_cvs.DrawPath((android.graphics.Path)(_ppath.getObject()),_colors[_clrindex],anywheresoftware.b4a.keywords.Common.True,(float) (0));
 }
};
return _imgbmp;
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _create_default_piece_bitmap(int _clr) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgbmp = null;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_imgbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap is square with a side of 10% of the screen width, and both circles fill it with a
// radius of 5%.
_imgbmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba));
_cvs.Initialize2((android.graphics.Bitmap)(_imgbmp.getObject()));
_cvs.DrawCircle(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
// The fill is drawn after the 3dip outline and covers its inner half.
_cvs.DrawCircle(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),_clr,anywheresoftware.b4a.keywords.Common.True,(float) (0));
return _imgbmp;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _obj) throws Exception{
innerInitialize(_ba);
_boardpanel = _obj;
return "";
}
public int  _position_y(ir.prisalix.backgammon.piece _p) throws Exception{
return (int) (_position_yf(_p)*_boardpanel.getHeight());
}
public float  _position_yf(ir.prisalix.backgammon.piece _p) throws Exception{
int _y = 0;
float _f = 0f;
// _count is treated as the piece's 1-based place in its stack. With height 1000, border 230 and
// step 20, count 1 gives 615-10 = 605.
_y = (int) (((_boardheight+_border)/(double)2)-((_p._count-0.5)*_piecestep));
// stacked pieces are packed closer as the count grows
if (_p._count>5) { 
// Each threshold starts a new layer lower down the stack. For example, count 6 gives 615-110+90 =
// 595, half a step above count 1.
_y = (int) (_y+(_piecestep*4.5));};
if (_p._count>9) { 
_y = (int) (_y+(_piecestep*3.5));};
if (_p._count>12) { 
_y = (int) (_y+(_piecestep*2.5));};
if (_p._count>14) { 
_y = (int) (_y+(_piecestep*1.5));};
if (_p._pointcolumn._column_index>12 && _p._pointcolumn._column_index!=26) { 
_y = (int) (_boardheight-_y);};
// Subtracting half a step moves from the piece centre to its top edge. For count 1 this is
// (605-10)/1000 = 0.595.
_f = (float) ((_y-(_piecestep/(double)2))/(double)_boardheight);
return _f;
}
public String  _set_sizes(int _w,int _h,int _pointw,int _b,int _leftm,int _barw,int _halfw) throws Exception{
_boardwidth = _w;
_boardheight = _h;
_pointwidth = _pointw;
_border = _b;
_leftmargin = _leftm;
_barwidth = _barw;
// This cancels the pw/12 centring offset that _column_xf adds for index 0.
_dx_h = (int) (_halfw-_pointwidth/(double)12);
_piecestep = (float) (_border/(double)11.5);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but no sub is resolved here, so every name gets SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
