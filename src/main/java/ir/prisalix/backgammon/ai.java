/*
 * Picks a move sequence for the computer side of a backgammon game, using a compact board held in
 * _board. _choosemove rebuilds _board from the players' pieces. The _create_movess routines then
 * walk every sequence the dice allow: each trial move is applied with _move_piece, the next die is
 * tried in a nested loop, and the trial move is then undone, so _board is back at the starting
 * position when generation ends. _remove_invalid_moves trims moves that break the hit-and-run
 * rule, and _find_best_move scores each sequence with _calc_value on a private copy of the board.
 * _process_globals must allocate _board first, and _choosemove sets _ai_pl_i, _racemode and
 * _requiredmoves before the other routines read them.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class ai {
/**
 * Instance whose only use here is reaching the shared game settings in _g, read by
 * _remove_invalid_moves.
 */
private static ai mostCurrent = new ai();
    // Board(point,0) = owning side (-1 when empty), Board(point,1) = piece count; 26 + side is that side's bar
    public static byte[][] _board = null;
    /**
     * Side the computer plays, 0 or 1; the opponent is 1 minus this value, and its bar sits at
     * index 27 minus this value.
     */
    public static int _ai_pl_i = 0;
    /**
     * Number of dice values to play this turn; _calc_value compares each sequence's length against
     * it.
     */
    public static int _requiredmoves = 0;
    /**
     * When true, _calc_value rewards moves that start further back and skips the blot and point
     * terms.
     */
    public static boolean _racemode = false;
    public Common __c = null;
    public main _main = null;
    public mainmenu _mainmenu = null;
    public game _game = null;
    public g _g = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Adds one move sequence (up to 4 moves, skipping those with a zero die) to the list.
 */
public static String _add_1_moves(BA ba,List _l,int _i1,int _j1,int _d1,int _i2,int _j2,int _d2,int _i3,int _j3,int _d3,int _i4,int _j4,int _d4) throws Exception{
game._move _m1 = null;
game._move _m2 = null;
game._move _m3 = null;
game._move _m4 = null;
List _ll = null;
// A fresh move object for each slot, so every sequence owns its moves; _remove_invalid_moves later
// writes Hit on them and may remove them.
_m1 = new game._move();
_m2 = new game._move();
_m3 = new game._move();
_m4 = new game._move();
_ll = new List();
_ll.Initialize();
if (_d1>0) { 
_m1.Col_i = _i1;
_m1.Col_j = _j1;
_m1.iDice = _d1;
_ll.Add(_m1);};
if (_d2>0) { 
_m2.Col_i = _i2;
_m2.Col_j = _j2;
_m2.iDice = _d2;
_ll.Add(_m2);};
if (_d3>0) { 
_m3.Col_i = _i3;
_m3.Col_j = _j3;
_m3.iDice = _d3;
_ll.Add(_m3);};
if (_d4>0) { 
_m4.Col_i = _i4;
_m4.Col_j = _j4;
_m4.iDice = _d4;
_ll.Add(_m4);};
// The raw java list is stored, so readers rewrap each entry with ConvertToWrapper before using it.
_l.Add((Object)(_ll.getObject()));
return "";
}
/**
 * Returns false as soon as side _ii owns any point outside its home quarter: points 1-18 for side
 * 0, and 7-24 for side 1 through the shift by 6.
 */
public static boolean  _all_in_last_quarter(BA ba,int _ii) throws Exception{
{
final int step2 = 1;
final int limit2 = 18;
for (int _i = 1 ;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
int _index = _i;
if (_ii==1) { 
_index = (int) (_i+6);};
if (_board[_index][(int) (0)]==_ii) { 
return false;};
 }
};
return true;
}
/**
 * Scores one sequence by replaying it on a copy, so _board stays unchanged. The score sums
 * progress and move bonuses, and outside race mode adds blot penalties and point bonuses; higher
 * is better.
 */
public static float  _calc_value(BA ba,List _moveslist) throws Exception{
float _ret = 0f;
byte[][] _bb = null;
int _steps = 0;
game._move _mv = null;
int _i = 0;
int _pos = 0;
int _cc = 0;
// A private copy lets every sequence be scored against the same starting _board.
_bb = new byte[(int) (28)][];
{
int d0 = _bb.length;
for (int i0 = 0;i0 < d0;i0++) {
_bb[i0] = new byte[(int) (2)];
}
}
;
{
final int step3 = 1;
final int limit3 = 27;
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_bb[_i][(int) (0)] = _board[_i][(int) (0)];
_bb[_i][(int) (1)] = _board[_i][(int) (1)];
 }
};
_steps = _moveslist.getSize();
{
final int step7 = 1;
final int limit7 = (int) (_steps-1);
for (_pos = (int) (0) ; (step7 > 0 && _pos <= limit7) || (step7 < 0 && _pos >= limit7); _pos = ((int)(0 + _pos + step7)) ) {
_mv = (game._move)(_moveslist.Get(_pos));
// Moves are applied in order, so a later move can start on the point where an earlier one landed.
_bb[_mv.Col_i][(int) (1)] = (byte) (_bb[_mv.Col_i][(int) (1)]-1);
if (_bb[_mv.Col_i][(int) (1)]==0) { 
_bb[_mv.Col_i][(int) (0)] = (byte) (-1);};
// hit: the opponent's piece goes to its bar
if (_bb[_mv.Col_j][(int) (0)]==1-_ai_pl_i) { 
// _findlanding only allows landings that hold at most one opponent piece, so sending a single
// piece to the bar covers the hit.
_bb[_mv.Col_j][(int) (1)] = (byte) (0);
_bb[(int) (1-_ai_pl_i+26)][(int) (1)] = (byte) (_bb[(int) (1-_ai_pl_i+26)][(int) (1)]+1);
_bb[(int) (1-_ai_pl_i+26)][(int) (0)] = (byte) (1-_ai_pl_i);
 };
_bb[_mv.Col_j][(int) (1)] = (byte) (_bb[_mv.Col_j][(int) (1)]+1);
_bb[_mv.Col_j][(int) (0)] = (byte) (_ai_pl_i);
 }
};
_ret = 0f;
// sequences using fewer dice than required are heavily penalised
if (_moveslist.getSize()<_requiredmoves) { 
_ret = -100f;};
{
final int step22 = 1;
final int limit22 = 27;
for (_i = (int) (0) ; (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
if (_bb[_i][(int) (0)]>-1) { 
_cc = 1;
if (_bb[_i][(int) (0)]!=_ai_pl_i) { 
_cc = -1;};
// Progress term is count times distance travelled: the index for side 0, 25 minus the index for
// side 1. It is added for the computer and subtracted for the opponent. Example: three computer
// side-0 pieces on point 20 add 60, and two opponent side-1 pieces on point 5 subtract 2*(25-5) =
// 40.
_pos = (int) (_bb[_i][(int) (1)]*_i);
if (_bb[_i][(int) (0)]==1) { 
_pos = (int) (_bb[_i][(int) (1)]*(25-_i));};
// pieces on the bar do not count
if (_i>=26) { 
_pos = (int) (0);};
_ret = (float) (_ret+_pos*_cc);
 }
 }
};
{
final int step51 = 1;
final int limit51 = (int) (_moveslist.getSize()-1);
for (_i = (int) (0) ; (step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51); _i = ((int)(0 + _i + step51)) ) {
_mv = (game._move)(_moveslist.Get(_i));
// Positions are mirrored for side 1, so the tests below read as side 0 moving from 1 toward 25.
_steps = _mv.Col_i;
_pos = _mv.Col_j;
if (_ai_pl_i==1) { 
_steps = (int) (25-_steps);
_pos = (int) (25-_pos);};
// moving into the home quarter
if (_steps<=18 && _pos>=19) { 
_ret = (float) (_ret+.3);};
// The race bonus grows the further back the move starts: a move from point 9 adds (19-9)/10 = 1.0.
if (_steps<=18 && _racemode==anywheresoftware.b4a.keywords.Common.True) { 
_ret = (float) (_ret+(19-_steps)/(double)10);};
// bearing off
if (_pos==25) { 
_ret = (float) (_ret+.5);};
 }
};
// Race mode skips the blot penalty and the point bonus.
if (_racemode==anywheresoftware.b4a.keywords.Common.True) { 
return _ret;};
{
final int step64 = 1;
final int limit64 = 24;
for (_i = (int) (1) ; (step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64); _i = ((int)(0 + _i + step64)) ) {
// single exposed piece with an opponent behind it
if (_bb[_i][(int) (0)]==_ai_pl_i && _bb[_i][(int) (1)]==1) { 
if (_hasopponentbehind(ba,_i,_bb)==anywheresoftware.b4a.keywords.Common.True) { 
_pos = _i;
if (_ai_pl_i==1) { 
_pos = (int) (25-_i);};
// The int cast truncates toward zero, so the penalty runs from -1 on mirrored points 1-5 to -5 on
// point 24. For example, point 20 gives -(20/6 + 1) = -4.33, which becomes -4.
_ret += (float) (int) -(_pos/6.0+1.0);
 };
 }
 }
};
{
final int step79 = 1;
final int limit79 = 24;
for (_i = (int) (1) ; (step79 > 0 && _i <= limit79) || (step79 < 0 && _i >= limit79); _i = ((int)(0 + _i + step79)) ) {
// points held by two or more pieces are a plus
if (_bb[_i][(int) (0)]==_ai_pl_i && _bb[_i][(int) (1)]>1) { 
_ret = (float) (_ret+1);};
 }
};
return _ret;
}
/**
 * Lists every single move the one die allows from points 1-24, or only from the bar when the
 * computer has a piece there.
 */
public static String  _create_movess1(BA ba,List _l,int _d1) throws Exception{
int _i = 0;
int _j = 0;
{
final int step2 = 1;
final int limit2 = 24;
for (_i = (int) (1) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// a piece on the bar must be moved first
if (_board[(int) (_ai_pl_i+26)][(int) (0)]==_ai_pl_i) { 
// Jumping the loop variable to 26 or 27 also ends the loop after this pass, because both exceed
// 24; the loops in _create_movess2 and _create_movess4 use the same jump.
_i = (int) (_ai_pl_i+26);};
_j = _findlanding(ba,_i,_d1,_ai_pl_i);
if (_j >-1) { 
_add_1_moves(ba,_l,_i,_j,_d1,(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0));};
 }
};
return "";
}
/**
 * Builds ordered pairs: d1 first, then d2 from the position it leaves. _choosemove calls this
 * twice with the dice swapped, so both orders are covered and the same two moves can appear in
 * either order.
 */
public static String  _create_movess2(BA ba,List _l,int _d1,int _d2) throws Exception{
int _i = 0;
int _j = 0;
boolean _backup = false;
int _i2 = 0;
int _j2 = 0;
boolean _done = false;
{
final int step3 = 1;
final int limit3 = 24;
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
if (_board[(int) (_ai_pl_i+26)][(int) (0)]==_ai_pl_i) { 
_i = (int) (_ai_pl_i+26);};
_j = _findlanding(ba,_i,_d1,_ai_pl_i);
if (_j >-1) { 
// _backup records whether this trial move hit, so the undo below can put the opponent's piece
// back.
_backup = _move_piece(ba,_i,_j,anywheresoftware.b4a.keywords.Common.False);
_done = anywheresoftware.b4a.keywords.Common.False;
{
final int step12 = 1;
final int limit12 = 24;
for (_i2 = (int) (1) ; (step12 > 0 && _i2 <= limit12) || (step12 < 0 && _i2 >= limit12); _i2 = ((int)(0 + _i2 + step12)) ) {
if (_board[(int) (_ai_pl_i+26)][(int) (0)]==_ai_pl_i) { 
_i2 = (int) (_ai_pl_i+26);};
_j2 = _findlanding(ba,_i2,_d2,_ai_pl_i);
if (_j2 >-1) { 
_add_1_moves(ba,_l,_i,_j,_d1,_i2,_j2,_d2,(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0));
_done = anywheresoftware.b4a.keywords.Common.True;};
 }
};
// If no d2 move can follow, the one-move sequence is kept and _calc_value penalises it against
// _requiredmoves; a sequence using d2 alone comes from the swapped call.
if (_done==anywheresoftware.b4a.keywords.Common.False) { 
_add_1_moves(ba,_l,_i,_j,_d1,(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0));};
// undo the trial move
_move_piece(ba,_j,_i,_backup);
 };
 }
};
return "";
}
/**
 * Handles doubles with four nested levels of the same die, each applying its move before the next
 * level searches. A level that finds no follow-up stores the shorter sequence, so a position
 * allowing only two moves yields two-move entries.
 */
public static String  _create_movess4(BA ba,List _l,int _d1) throws Exception{
int _i = 0;
int _j = 0;
int _i2 = 0;
int _j2 = 0;
int _i3 = 0;
int _j3 = 0;
int _i4 = 0;
int _j4 = 0;
boolean _backup = false;
boolean _bg2 = false;
boolean _done2 = false;
boolean _bg3 = false;
boolean _done3 = false;
boolean _done4 = false;
{
final int step13 = 1;
final int limit13 = 24;
for (_i = (int) (1) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
if (_board[(int) (_ai_pl_i+26)][(int) (0)]==_ai_pl_i) { 
_i = (int) (_ai_pl_i+26);};
_j = _findlanding(ba,_i,_d1,_ai_pl_i);
if (_j>-1) { 
_backup = _move_piece(ba,_i,_j,anywheresoftware.b4a.keywords.Common.False);
_done2 = anywheresoftware.b4a.keywords.Common.False;
{
final int step42 = 1;
final int limit42 = 24;
for (_i2 = (int) (1) ; (step42 > 0 && _i2 <= limit42) || (step42 < 0 && _i2 >= limit42); _i2 = ((int)(0 + _i2 + step42)) ) {
if (_board[(int) (_ai_pl_i+26)][(int) (0)]==_ai_pl_i) { 
_i2 = (int) (_ai_pl_i+26);};
_j2 = _findlanding(ba,_i2,_d1,_ai_pl_i);
if (_j2>-1) { 
_bg2 = _move_piece(ba,_i2,_j2,anywheresoftware.b4a.keywords.Common.False);
_done3 = anywheresoftware.b4a.keywords.Common.False;
{
final int step58 = 1;
final int limit58 = 24;
for (_i3 = (int) (1) ; (step58 > 0 && _i3 <= limit58) || (step58 < 0 && _i3 >= limit58); _i3 = ((int)(0 + _i3 + step58)) ) {
if (_board[(int) (_ai_pl_i+26)][(int) (0)]==_ai_pl_i) { 
_i3 = (int) (_ai_pl_i+26);};
_j3 = _findlanding(ba,_i3,_d1,_ai_pl_i);
if (_j3>-1) { 
_bg3 = _move_piece(ba,_i3,_j3,anywheresoftware.b4a.keywords.Common.False);
_done4 = anywheresoftware.b4a.keywords.Common.False;
{
final int step74 = 1;
final int limit74 = 24;
for (_i4 = (int) (1) ; (step74 > 0 && _i4 <= limit74) || (step74 < 0 && _i4 >= limit74); _i4 = ((int)(0 + _i4 + step74)) ) {
if (_board[(int) (_ai_pl_i+26)][(int) (0)]==_ai_pl_i) { 
_i4 = (int) (_ai_pl_i+26);};
_j4 = _findlanding(ba,_i4,_d1,_ai_pl_i);
if (_j4>-1) { 
_add_1_moves(ba,_l,_i,_j,_d1,_i2,_j2,_d1,_i3,_j3,_d1,_i4,_j4,_d1);
_done4 = anywheresoftware.b4a.keywords.Common.True;};
 }
};
if (_done4==anywheresoftware.b4a.keywords.Common.False) { 
_add_1_moves(ba,_l,_i,_j,_d1,_i2,_j2,_d1,_i3,_j3,_d1,(int) (0),(int) (0),(int) (0));};
// Undos run innermost first, so each one sees the board exactly as its own move left it and its
// hit flag restores the right piece.
_move_piece(ba,_j3,_i3,_bg3);
// Marks that level two found a follow-up, so the two-move sequence below is not added for this
// _i2.
_done3 = anywheresoftware.b4a.keywords.Common.True;};
 }
};
if (_done3==anywheresoftware.b4a.keywords.Common.False) { 
_add_1_moves(ba,_l,_i,_j,_d1,_i2,_j2,_d1,(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0));};
_move_piece(ba,_j2,_i2,_bg2);
_done2 = anywheresoftware.b4a.keywords.Common.True;};
 }
};
if (_done2==anywheresoftware.b4a.keywords.Common.False) { 
_add_1_moves(ba,_l,_i,_j,_d1,(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0));};
// undo the trial move
_move_piece(ba,_j,_i,_backup);
 };
 }
};
return "";
}
/**
 * Returns the highest-scoring sequence, and ties keep the earliest because the comparison is
 * strict. An empty input gives a list wrapping null.
 */
public static List  _find_best_move(BA ba,List _lst) throws Exception{
int _i = 0;
float _ret = 0f;
List _mylst = null;
float _bestvalue = 0f;
int _last = 0;
int _ind = 0;
if (_lst.getSize()==0) { 
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);};
_bestvalue = (float) (0);
_last = (int) (_lst.getSize()-1);
_ind = (int) (0);
{
final int step6 = 1;
final int limit6 = _last;
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_mylst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _lst.Get(_i));
_ret = _calc_value(ba,_mylst);
// The first sequence is taken unconditionally, so a best one exists even when every score is below
// the starting 0.
if (_i==0 || _bestvalue<_ret) { 
_ind = _i;
_bestvalue = _ret;};
 }
};
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _lst.Get(_ind));
}
public static List  _choosemove(BA ba,player[] _players,int _playerside,List _moves,boolean _racemode) throws Exception{
int _i = 0;
List _mylst = null;
_ai_pl_i = _playerside;
ai._racemode = _racemode;
// _moves holds the dice values to play; one, two or four of them are handled below.
_requiredmoves = _moves.getSize();
{
final int step3 = 1;
final int limit3 = 27;
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
// Resets all 28 slots to owner -1 and count 0, so slots without pieces read as empty.
_board[_i][(int) (0)] = (byte) (-1);
_board[_i][(int) (1)] = (byte) (0);
 }
};
for (player _pl : _players) {
for (piece _pi : _pl._pieces) {
// Each piece adds one to the count at its column index and sets the owner to its player's side.
_board[_pi._pointcolumn._column_index][(int) (0)] = (byte) (_pl._side);
_board[_pi._pointcolumn._column_index][(int) (1)] = (byte) (_board[_pi._pointcolumn._column_index][(int) (1)]+1);
 }
 }
_mylst = new List();
_mylst.Initialize();
if (_moves.getSize()==2) { 
_create_movess2(ba,_mylst,(int) (BA.ObjectToNumber(_moves.Get((int) (0)))),(int) (BA.ObjectToNumber(_moves.Get((int) (1)))));
_create_movess2(ba,_mylst,(int) (BA.ObjectToNumber(_moves.Get((int) (1)))),(int) (BA.ObjectToNumber(_moves.Get((int) (0)))));
 }else if(_moves.getSize()==4) { 
_create_movess4(ba,_mylst,(int) (BA.ObjectToNumber(_moves.Get((int) (0)))));
 }else if(_moves.getSize()==1) { 
_create_movess1(ba,_mylst,(int) (BA.ObjectToNumber(_moves.Get((int) (0)))));
 }else {
// Any other dice count shows an error and leaves the list empty, so the result is a list wrapping
// null.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Internal Error 5"),BA.ObjectToCharSequence(""),(ba.processBA == null ? ba : ba.processBA));
 };
// Generation has undone every trial move, so both steps below see the starting position in _board.
_remove_invalid_moves(ba,_mylst);
return _find_best_move(ba,_mylst);
}
/**
 * Returns the destination index for moving side _pa's piece at _from by _d, or -1 when the move is
 * refused. Targets 0 and 25 mean bearing off.
 */
public static int  _findlanding(BA ba,int _from,int _d,int _pa) throws Exception{
int _z = 0;
int _step = 0;
int _end = 0;
int _i = 0;
if (_board[_from][(int) (0)]!=_pa) { 
return (int) (-1);};
// while the side has a piece on the bar only bar pieces may move
if (_board[(int) (_ai_pl_i+26)][(int) (1)]>0 && _from<=24) { 
return (int) (-1);};
_z = _calctarget(ba,_from,_d,_pa);
if (_z!=0 && _z!=25) { 
// A count of 0 or 1 passes whatever the owner, so a lone opponent piece can be hit.
if (_board[_z][(int) (1)]<=1) { 
return _z;};
if (_board[_z][(int) (0)]==_pa) { 
return _z;};
return (int) (-1);
 };
// bearing off needs every piece in the last quarter
if (_all_in_last_quarter(ba,_pa)==anywheresoftware.b4a.keywords.Common.False) { 
return (int) (-1);};
// Example for side 0: from 22 with a 5, the target is clipped to 25, a distance of 3, so points 21
// down to 19 are checked. A piece on 20 bears off exactly with the 5, so the move from 22 is
// refused.
if (anywheresoftware.b4a.keywords.Common.Abs(_z-_from)<_d) { 
// a larger die may only bear off when no piece further back can use it
if (_pa==1) { 
_step = (int) (1);}
else {
_step = (int) (-1);};
_end = (int) (19);
if (_pa==1) { 
_end = (int) (6);};
// The recursive call applies the same rules, so a piece further back blocks only if it has an
// allowed move with this die.
for (_i = _from+_step ; (_step > 0 && _i <= _end) || (_step < 0 && _i >= _end); _i = ((int)(0 + _i + _step)) ) {
if (_findlanding(ba,_i,_d,_pa)>-1) { 
return (int) (-1);};
 }
 };
return _z;
}
/**
 * Moves one of the computer's pieces on _board and returns whether the move hit. An undo passes
 * the move in reverse with _myback set to that result: the from slot, which was the forward
 * target, is reset to one opponent piece and the opponent's bar loses one.
 */
public static boolean  _move_piece(BA ba,int _fromlocation,int _tolocation,boolean _myback) throws Exception{
boolean _hit = false;
// A hit needs exactly one opponent piece on the target.
_hit = (_board[_tolocation][(int) (1)]==1 && _board[_tolocation][(int) (0)]==1-_ai_pl_i);
if (_hit==anywheresoftware.b4a.keywords.Common.True) { 
_board[_tolocation][(int) (1)] = (byte) (0);
_board[_tolocation][(int) (0)] = (byte) (-1);
_board[(int) (1-_ai_pl_i+26)][(int) (1)] = (byte) (_board[(int) (1-_ai_pl_i+26)][(int) (1)]+1);
_board[(int) (1-_ai_pl_i+26)][(int) (0)] = (byte) (1-_ai_pl_i);
 };
// The target owner is set last, after a hit has cleared it, so the moving piece takes the point.
_board[_fromlocation][(int) (1)] = (byte) (_board[_fromlocation][(int) (1)]-1);
_board[_tolocation][(int) (1)] = (byte) (_board[_tolocation][(int) (1)]+1);
if (_board[_fromlocation][(int) (1)]==0) { 
_board[_fromlocation][(int) (0)] = (byte) (-1);};
_board[_tolocation][(int) (0)] = (byte) (_ai_pl_i);
// restores the opponent's piece hit by the move being undone
if (_myback==anywheresoftware.b4a.keywords.Common.True) { 
_board[_fromlocation][(int) (1)] = (byte) (1);
_board[_fromlocation][(int) (0)] = (byte) (1-_ai_pl_i);
_board[(int) (1-_ai_pl_i+26)][(int) (1)] = (byte) (_board[(int) (1-_ai_pl_i+26)][(int) (1)]-1);
if (_board[(int) (1-_ai_pl_i+26)][(int) (1)]==0) { 
_board[(int) (1-_ai_pl_i+26)][(int) (0)] = (byte) (-1);
 };};
return _hit;
}
/**
 * Allocates the 28-by-2 board: indices 1-24 are points, 0 and 25 the bear-off targets from
 * _calctarget, and 26 and 27 the bars. _choosemove indexes _board, so this must run first.
 */
public static String  _process_globals() throws Exception{
_board = new byte[(int) (28)][];
{
int d0 = _board.length;
for (int i0 = 0;i0 < d0;i0++) {
_board[i0] = new byte[(int) (2)];
}
}
;
_ai_pl_i = 0;
_requiredmoves = 0;
_racemode = false;
return "";
}
/**
 * Removes from each sequence any move that starts on a home-quarter column where a move of the
 * same sequence hit. Hit is judged against _board as it stands, which is the starting position. A
 * shortened sequence then falls below _requiredmoves and takes the -100 penalty in _calc_value.
 */
public static String  _remove_invalid_moves(BA ba,List _mylst) throws Exception{
List _onelist = null;
List _hittedcols = null;
int _i = 0;
int _j = 0;
game._move _mv = null;
_hittedcols = new List();
_hittedcols.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_mylst.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_onelist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mylst.Get(_i));
// Cleared for each sequence, so hits in one sequence do not restrict another.
_hittedcols.Clear();
_j = 0;
while (_j < _onelist.getSize()) {
_mv = (game._move)(_onelist.Get(_j));
_mv.Hit = (_board[_mv.Col_j][(int) (1)]==1 && _board[_mv.Col_j][(int) (0)]==1-_ai_pl_i);
// Only hits inside the AI's home quarter are recorded (19-24 for side 0, 1-6 for side 1), and only
// while the hit-and-run restriction (AchmazEnable) is on.
if (_mv.Hit==anywheresoftware.b4a.keywords.Common.True && mostCurrent._g._variables._achmazenable==anywheresoftware.b4a.keywords.Common.True) { 
if (_ai_pl_i==0 && _mv.Col_j>=19 && _mv.Col_j<=24) { 
_hittedcols.Add((Object)(_mv.Col_j));};
if (_ai_pl_i==1 && _mv.Col_j>=1 && _mv.Col_j<=6) { 
_hittedcols.Add((Object)(_mv.Col_j));};
 };
// a piece may not move on from a column where it just hit
if (_hittedcols.getSize()>0 && _hittedcols.IndexOf((Object)(_mv.Col_i))>=0) {
_onelist.RemoveAt(_j);
anywheresoftware.b4a.keywords.Common.LogImpl("416777229","invalid move",0);
// _j is not advanced because RemoveAt shifts the next move into slot _j.
continue;};
_j++;
 }
 }
};
return "";
}
/**
 * True when an opponent piece could still reach point _i. For side 0 that means any opponent on
 * points above _i up to 24, and for side 1 any on points below down to 1. An opponent piece on its
 * bar also counts.
 */
public static boolean  _hasopponentbehind(BA ba,int _i,byte[][] _bb) throws Exception{
int _limit = 0;
int _step = 0;
if (_ai_pl_i==1) { 
_limit = (int) (1);}
else {
_limit = (int) (24);};
if (_ai_pl_i==1) { 
_step = (int) (-1);}
else {
_step = (int) (1);};
for (_i = _i+_step ; (_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit); _i = ((int)(0 + _i + _step)) ) {
if (_bb[_i][(int) (0)]==1-_ai_pl_i) { 
return true;};
 }
// an opponent piece on its bar also counts
if (_ai_pl_i==0 && _bb[27][(int) (0)]==1) { 
return true;};
// Side 1's case for the opponent bar, slot 26 owned by side 0.
return _ai_pl_i==1 && _bb[26][(int) (0)]==0;
}
/**
 * Computes the raw destination of a move by _d for side _pa; side 0 moves up and side 1 down.
 * Overshoots clip to 0 or 25, so those are the only bear-off targets. Example: side 1 entering
 * from its bar with a 3 reaches 25 - 3 = 22, and side 0 on point 23 with a 5 gives 28, returned as
 * 25.
 */
public static int  _calctarget(BA ba,int _from,int _d,int _pa) throws Exception{
int _dir = 0;
int _z = 0;
int _target = 0;
_dir = _pa==0 ? 1 : -1;
// pieces on the bar enter from point 0 (side 0) or point 25 (side 1)
if (_pa==0 && _from==26) { 
_from = (int) (0);};
_target = (_pa==1 && _from==27 ? 25 : _from) + _d*_dir;
// A negative target leaves _z at 0, so side 1 overshooting below point 1 lands on 0.
if (_target>=0) { 
_z = _target;};
return _z<=25 ? _z : 25;
}
}
