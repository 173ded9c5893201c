/*
 * Holds one side's state in a backgammon game: its side number, a dice-rolled flag, fifteen
 * pieces, and its display colours and names. innerInitialize creates the BA runtime context for
 * the instance and then runs _class_globals, which resets every field and allocates fresh pieces.
 * Because of that reset, _initialize must run before use, and it sets _side only afterwards. The
 * remaining methods read the pieces array or map board positions for the side.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;

import java.lang.reflect.Method;
import java.util.HashMap;

public class player extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is built only while ba is still null. The sub lookup table is static, so it is loaded
     * from the class by the first instance and reused by every later one.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.prisalix.backgammon.player");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.prisalix.backgammon.player.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public int _side = 0;
public boolean _dicerolled = false;
public ir.prisalix.backgammon.piece[] _pieces = null;
public int _color = 0;
public int _rawcolor = 0;
public String _shortname = "";
public String _longname = "";
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public ir.prisalix.backgammon.g _g = null;
public ir.prisalix.backgammon.ai _ai = null;
public ir.prisalix.backgammon.starter _starter = null;
public ir.prisalix.backgammon.httputils2service _httputils2service = null;
/**
 * A new array of 15 new piece objects replaces any earlier pieces, so references held to old
 * pieces no longer reflect this player.
 */
public String  _class_globals() throws Exception{
_side = 0;
_dicerolled = false;
_pieces = new ir.prisalix.backgammon.piece[(int) (15)];
{
int d0 = _pieces.length;
for (int i0 = 0;i0 < d0;i0++) {
_pieces[i0] = new ir.prisalix.backgammon.piece();
}
}
;
_color = 0;
_rawcolor = 0;
_shortname = "";
_longname = "";
return "";
}
public boolean  _all_in_home() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (14);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Returns false at the first piece not on point 25; the loop covers indices 0 to 14, which is the
// array's full length of 15.
if (_pieces[_i]._point()!=25) { 
if (true) return __c.False;};
 }
};
if (true) return __c.True;
return false;
}
public boolean  _all_in_last_quarter(ir.prisalix.backgammon.piece _piece) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (14);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Any point outside 19 to 25 inclusive fails the check; the _piece parameter is never read.
if (_pieces[_i]._point()<19 || _pieces[_i]._point()>25) { 
if (true) return __c.False;};
 }
};
if (true) return __c.True;
return false;
}
public boolean  _hasplayerpieceoff() throws Exception{
ir.prisalix.backgammon.piece _p = null;
ir.prisalix.backgammon.piece[] _group = null;
int _grouplen = 0;
_group = _pieces;
_grouplen = _group.length;
for (int _index = 0;_index < _grouplen;_index++) {
_p = _group[_index];
// Tests the piece's pointcolumn index rather than _point(), returning true at the first piece
// whose column index exceeds 25.
if (_p._pointcolumn._column_index>25) { 
if (true) return __c.True;};
 }
;
if (true) return __c.False;
return false;
}
public String  _initialize(BA _ba,int _s) throws Exception{
innerInitialize(_ba);
// This assignment has to follow innerInitialize, because _class_globals would otherwise reset
// _side to 0.
_side = _s;
return "";
}
public String  _getdisplayname() throws Exception{
// A language of 0 selects the short name, and any other value selects the long name.
if (ir.prisalix.backgammon.g._variables._language==0) { 
if (true) return _shortname;}
else {
if (true) return _longname;};
return "";
}
public int  _moveposition(int _pos,int _m) throws Exception{
int _dir = 0;
// side 0 moves towards higher positions, side 1 towards lower ones
_dir = (int) (-1);
if (_side==0) { 
_dir = (int) (1);};
// Positions 26 for side 0 and 27 for side 1 are mapped to that side's board start before the move
// is added. For example, side 0 at 26 moving 3 gives 0 then 3, and side 1 at 27 moving 4 gives 25
// then 21.
if (_side==0 && _pos==26) { 
_pos = (int) (0);};
if (_side==1 && _pos==27) { 
_pos = (int) (25);};
_pos = (int) (_pos+(_m*_dir));
// The result is clamped to 0..25, so side 1 at 3 moving 5 gives -2, which becomes 0.
if (_pos<0) { 
_pos = (int) (0);}
else {
if (_pos>25) { 
_pos = (int) (25);};};
if (true) return _pos;
return 0;
}
public String  _set_color(int _c,String _sn,String _ln) throws Exception{
int _r = 0;
int _g = 0;
int _b = 0;
_rawcolor = _c;
// With _c = 0xFF204080, r=32, g=64 and b=128, which blend to (143, 159, 191) after truncation. The
// alpha byte of _c does not feed into _color.
_r = Bit.UnsignedShiftRight(Bit.And(_c,(int) (0xff0000)),(int) (16));
_g = Bit.UnsignedShiftRight(Bit.And(_c,(int) (0xff00)),(int) (8));
_b = Bit.And(_c,(int) (0xff));
// display color is the raw color blended halfway towards white
_color = Colors.RGB((int) (255-(255-_r)/(double)2),(int) (255-(255-_g)/(double)2),(int) (255-(255-_b)/(double)2));
_shortname = _sn;
_longname = _ln;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender and reports SubNotFound for every sub name.
return BA.SubDelegator.SubNotFound;
}
}
