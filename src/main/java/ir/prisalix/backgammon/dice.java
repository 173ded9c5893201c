/*
 * Draws a die on its own panel through a canvas, showing either a face bitmap or one frame of a
 * rolling animation. _initialize supplies the face and frame bitmaps. after_addview must run once
 * the panel has its size, since it binds the canvas and works out the drawing rectangles. roll
 * animates by calling drawface with -1 every 60 ms, which steps the shared frame index, and then
 * draws the chosen face. stoproll cancels a roll through the shared start time.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class dice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.prisalix.backgammon.dice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", dice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _faces = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _rollframes = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _animrect = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _facerect = null;
public int _d_anim_i = 0;
public int _dicevalue = 0;
public long _rollstarttime = 0L;
public boolean _rolling = false;
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public ir.prisalix.backgammon.g _g = null;
public ir.prisalix.backgammon.ai _ai = null;
public ir.prisalix.backgammon.starter _starter = null;
public ir.prisalix.backgammon.httputils2service _httputils2service = null;
public String  _after_addview() throws Exception{
// Needs the panel's final width and height, so it runs after the panel is laid out and before any
// drawface.
_canvas.Initialize((android.view.View)(_panel.getObject()));
_animrect.Initialize((int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
// Face square of side panel width / 1.3, centered in the panel.
_facerect.Initialize((int) ((_animrect.getWidth()/(double)2)-((int) (_panel.getWidth()/(double)1.3))/(double)2),(int) ((_animrect.getHeight()/(double)2)-((int) (_panel.getWidth()/(double)1.3))/(double)2),(int) ((_animrect.getWidth()/(double)2)+((int) (_panel.getWidth()/(double)1.3))/(double)2),(int) ((_animrect.getHeight()/(double)2)+((int) (_panel.getWidth()/(double)1.3))/(double)2));
return "";
}
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// Seven face slots let a face value from 1 to 6 be used directly as an index. These placeholders
// and the nine frames below are replaced in _initialize.
_faces = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (7)];
{
int d0 = _faces.length;
for (int i0 = 0;i0 < d0;i0++) {
_faces[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
_rollframes = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (9)];
{
int d0 = _rollframes.length;
for (int i0 = 0;i0 < d0;i0++) {
_rollframes[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_animrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_facerect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_d_anim_i = (int) (0);
_dicevalue = (int) (0);
_rollstarttime = (long) (0);
_rolling = anywheresoftware.b4a.keywords.Common.False;
return "";
}
// A negative face draws the next roll animation frame instead of a face.
public String  _drawface(int _face) throws Exception{
// During a roll this stores -1, so getdicevalue reports -1 until the final face is drawn.
_dicevalue = _face;
// Clears the previous drawing so a new face or frame never lands on top of the old one.
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
if (_face>=0) { 
// A Null source rectangle draws the whole bitmap, scaled into the target rectangle.
_canvas.DrawBitmap((android.graphics.Bitmap)(_faces[_face].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_facerect.getObject());
 }else {
_canvas.DrawBitmap((android.graphics.Bitmap)(_rollframes[_d_anim_i].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_animrect.getObject());
// The frame index cycles from 0 to 8, so the frames array needs at least nine entries.
_d_anim_i = (int) (_d_anim_i+1);
if (_d_anim_i==9) { 
_d_anim_i = (int) (0);};
 };
_panel.Invalidate();
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _panel;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _f,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _a) throws Exception{
innerInitialize(_ba);
// innerInitialize runs class_globals before the caller's arrays are stored, so those arrays are
// not overwritten by the placeholders.
_panel.Initialize(ba,"");
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_faces = _f;
_rollframes = _a;
return "";
}
public int  _getdicevalue() throws Exception{
return _dicevalue;
}
public Common.ResumableSubWrapper  _roll(int _ms_anim,int _diceno,int _anim_start_dice) throws Exception{
// The state machine runs at once up to its first Sleep, and the wrapper lets the caller wait for
// its True or False result.
ResumableSub_Roll rsub = new ResumableSub_Roll(this,_ms_anim,_diceno,_anim_start_dice);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _setvisible(boolean _visible) throws Exception{
_panel.setVisible(_visible);
return "";
}
// Clearing the start time makes a running roll end early and return False.
public String  _stoproll() throws Exception{
_rollstarttime = (long) (0);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public static class ResumableSub_Roll extends BA.ResumableSub {
public ResumableSub_Roll(ir.prisalix.backgammon.dice parent,int _ms_anim,int _diceno,int _anim_start_dice) {
this.parent = parent;
this._ms_anim = _ms_anim;
this._diceno = _diceno;
this._anim_start_dice = _anim_start_dice;
}
ir.prisalix.backgammon.dice parent;
int _ms_anim;
int _diceno;
int _anim_start_dice;

// Plays roll frames every 60 ms for ms_anim milliseconds, then draws the final face and returns True.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
// With ms_anim of zero or less the animation is skipped and the final face is drawn at once.
if (_ms_anim>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._d_anim_i = _anim_start_dice;
// The start frame and start time are set once, before the first frame, and every later pass
// compares the clock against this start.
parent._rollstarttime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (true) break;

case 4:
this.state = 13;
// Works as an if: each pass draws one frame, sleeps 60 ms and comes back here, so an ms_anim of
// 600 gives about ten frames.
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<parent._rollstarttime+_ms_anim) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 7;
parent._drawface((int) (-1));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (60));
// Sleep hands control back to the message loop, and the sub resumes in state 15.
this.state = 15;
return;
case 15:
this.state = 7;
;
 if (true) break;

case 7:
this.state = 12;
// A cancelled roll returns False without drawing a face, which leaves the last animation frame on
// screen and dicevalue at -1.
if (parent._rollstarttime==0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(false));
return;

case 12:
this.state = 4;
;
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
// diceno is used as the face index, so it must lie within the faces array.
parent._drawface(_diceno);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(true));
return;

            }
        }
    }
}
}
