/*
 * Models one board point as an ordered stack of pieces, bottom first. addpiece appends a piece,
 * points it back at this column and stores its 1-based position in count. move_lastpiece_to_column
 * uses that count to take the top piece off and append it to another column. The column's owner is
 * read from its bottom piece. _initialize must run before any piece is added, since it initializes
 * the list.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class column extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA once per instance, and the first instance loads the sub table into the static
     * htSubs for later ones to reuse. class_globals then resets every field, by reflection in
     * shell mode or through an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.prisalix.backgammon.column");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", column.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _column_index = 0;
public anywheresoftware.b4a.objects.collections.List _pieces = null;
public Object _lock = null;
public boolean _selected = false;
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public ir.prisalix.backgammon.g _g = null;
public ir.prisalix.backgammon.ai _ai = null;
public ir.prisalix.backgammon.starter _starter = null;
public ir.prisalix.backgammon.httputils2service _httputils2service = null;
public String  _addpiece(ir.prisalix.backgammon.piece _piece) throws Exception{
// Count is set after the add, so it is the 1-based position: the third piece added gets count 3.
_pieces.Add((Object)(_piece));
_piece._pointcolumn = this;
_piece._count = _pieces.getSize();
return "";
}
public String  _class_globals() throws Exception{
_column_index = (int) (0);
_pieces = new anywheresoftware.b4a.objects.collections.List();
_lock = new Object();
_selected = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _index) throws Exception{
// Must run first, because innerInitialize resets column_index to 0 through class_globals.
innerInitialize(_ba);
_column_index = _index;
_pieces.Initialize();
return "";
}
// Top piece of this column, or Null when the column is empty.
public ir.prisalix.backgammon.piece  _getlastpiece() throws Exception{
if (_pieces.IsInitialized()) { 
if (_pieces.getSize()>0) { 
return (ir.prisalix.backgammon.piece)(_pieces.Get((int) (_pieces.getSize()-1)));
 };
 };
return (ir.prisalix.backgammon.piece)(anywheresoftware.b4a.keywords.Common.Null);
}
public String  _move_lastpiece_to_column(ir.prisalix.backgammon.column _target_column) throws Exception{
ir.prisalix.backgammon.piece _p = null;
_p = _getlastpiece();
// Removes index count-1 from the piece's own column, which is the last slot while count matches
// the list size. This step expects a non-empty column.
_p._pointcolumn._pieces.RemoveAt((int) (_p._count-1));
_target_column._addpiece(_p);
return "";
}
// -1 for an empty column, otherwise 0 or 1 depending on the owner of the bottom piece.
public int  _getpieceowner() throws Exception{
if (_pieces.getSize()==0) { 
return (int) (-1);
 }else {
// Ownership is read from the bottom piece: an owner side of 0 gives 0, and any other value
// gives 1.
return (int) ((((ir.prisalix.backgammon.piece)(_pieces.Get((int) (0))))._owner._side==0)?0:1);
 }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No subs are dispatched by name here, so every call reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
