/*
 * Runs one game on an Android activity. onCreate builds the process and activity BA objects, runs
 * every module's process globals once, and raises activity_create, which builds the board and its
 * views. After that, board taps and the blink timer's ticks drive the game through _state. A turn
 * goes through _roll, a resumable sub that sleeps while the dice animate. Then come either the
 * person's taps via _person_move, or the computer's whole turn via ai._choosemove; every move goes
 * through _play and _place_pieces, followed by _checkwin. Columns, players, dice and the move list
 * are statics shared by all these subs, so none of them exists until activity_create has run.
 */
package ir.prisalix.backgammon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * The launcher activity: builds the board, the pieces, the dice, the setting dialog and the More
 * Games banner, and plays the person (side 0) against the computer (side 1).
 */
public class main extends Activity {
/**
 * This is the activity that last ran onCreate or onResume; the subs reach the activity's BA
 * through it.
 */
public static main mostCurrent;
/**
 * The first onCreate creates this and it is kept across activity recreation; App clears it to
 * simulate a new process.
 */
public static BA processBA;
public static boolean processGlobalsRun = false;
/**
 * True until the first activity_create has been raised, so the once-per-process setup inside it
 * runs only once.
 */
public static boolean isFirst = true;
public BA activityBA;
public ActivityWrapper _activity;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "ir.prisalix.backgammon", "ir.prisalix.backgammon.main");
        processBA.loadHtSubs(this.getClass());
    }
    BALayout layout = new BALayout(this);
    DisplayMetrics dm = getResources().getDisplayMetrics();
    // The layout is sized to the display's full pixel width and height.
    setContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels));
    activityBA = new BA(this, layout, processBA, "ir.prisalix.backgammon", "ir.prisalix.backgammon.main");
    _activity = new ActivityWrapper(activityBA, "activity");
    initializeProcessGlobals();
    // The service is started only if none is running yet.
    if (starter.mostCurrent == null) startService(new Intent(this, starter.class));
    // isFirst is passed as activity_create's firsttime argument before it is cleared.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
}
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    processBA.raiseEvent(null, "activity_resume");
}
@Override
public void onPause() {
    super.onPause();
    // isFinishing tells activity_pause whether the user closed the activity.
    processBA.raiseEvent(null, "activity_pause", isFinishing());
}
public static Class<?> getObject() {
    return main.class;
}
/**
 * Runs the modules' process globals in this order, at most once. The flag is set before they run,
 * so if one throws, the flag stays set and the error is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun) return;
    processGlobalsRun = true;
    try {
        main._process_globals();
        starter._process_globals();
        g._process_globals();
        ai._process_globals();
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
// Design sizes of the board: a point is 600/6 = 100 wide and the band 1150/11.5 = 100 per piece,
// so pieces come out round.
public static final int _design_w = 1550;
public static final int _design_h = 1250;
public static PanelWrapper _board = null;
public static theme _theme1 = null;
/**
 * Indexes 1 to 24 are the points. 26 is side 0's bar and 27 is side 1's (see _play). 25 and 0 hold
 * the pieces borne off by side 0 and side 1.
 */
public static column[] _columns = null;
/**
 * The index is the side: 0 is the person, 1 the computer.
 */
public static player[] _players = null;
public static dice[] _dices = null;
public static ButtonWrapper _btnsetting = null;
public static setting _setting1 = null;
public static moregamesbanner _banner = null;
// The dice left to play.
public static List _moves = null;
// 0: the person rolls, 1: the person moves, 2: rolling or the computer's move, 3: the game is over.
public static int _state = 0;
// Blinks what the person can tap now while blinkHint is on; _blinkshown is its shown half.
public static anywheresoftware.b4a.objects.Timer _blinktimer = null;
public static boolean _blinkshown = true;
public static String  _process_globals() throws Exception{
// The timer is only created here; the first activity_create sets it to tick every 500 ms and
// starts it.
_blinktimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
BA ba = mostCurrent.activityBA;
int _bannerh = 0;
int _boardh = 0;
int _boardw = 0;
int _i = 0;
int[] _start = null;
CanvasWrapper.BitmapWrapper[] _faces = null;
CanvasWrapper.BitmapWrapper[] _frames = null;
// The variables and the timer are set up once per process, and a recreated activity reuses them.
if (_firsttime) { 
g._variables._initialize(ba,mostCurrent._activity);
_blinktimer.Initialize(processBA,"BlinkTimer",(long) (500));
_blinktimer.setEnabled(Common.True);};
// the banner's strip is 24%x high (margin 6, image 18); the board keeps the design's aspect above it
_bannerh = Common.PerXToCurrent((float) (24),ba);
_boardh = (int) (mostCurrent._activity.getHeight()-_bannerh);
// For example, on an activity 1000 px wide and 1000 high, the banner takes 240, leaving a board
// 760 high and 760 * 1550 / 1250 = 942 wide, centred with 29 px on each side.
_boardw = (int) (_boardh*_design_w/(double)_design_h);
_board = new PanelWrapper();
_board.Initialize(ba,"board");
mostCurrent._activity.AddView((android.view.View)(_board.getObject()),(int) ((mostCurrent._activity.getWidth()-_boardw)/(double)2),(int) (0),_boardw,_boardh);
_theme1 = new theme();
_theme1._initialize(ba,_board);
_theme1._set_sizes(_design_w,_design_h,(int) (600),(int) (1150),(int) (50),(int) (100),(int) (75));
_board.SetBackgroundImageNew(_theme1._create_default_backgraound_bitmap().getObject());
// Columns are made first because each piece's _initialize needs its column.
_columns = new column[(int) (28)];
for (_i = 0;_i <= 27;_i++) {
_columns[_i] = new column();
_columns[_i]._initialize(ba,_i);
}
_players = new player[(int) (2)];
for (_i = 0;_i <= 1;_i++) {
_players[_i] = new player();
_players[_i]._initialize(ba,_i);
}
_players[0]._set_color(Common.Colors.RGB((int) (0),(int) (0),(int) (255)),"You","\u0634\u0645\u0627");
_players[1]._set_color(Common.Colors.Black,"Computer","\u06a9\u0627\u0645\u067e\u06cc\u0648\u062a\u0631");
// the standard start: side 0 moves up from column 1, side 1 down from column 24
_start = new int[]{1,1,12,12,12,12,12,17,17,17,19,19,19,19,19};
// Side 1 mirrors side 0 through 25 - column, so 1 pairs with 24, 12 with 13, 17 with 8 and 19 with
// 6.
for (_i = 0;_i <= 14;_i++) {
new piece()._initialize(ba,_i,_players[0],_columns[_start[_i]]);
new piece()._initialize(ba,_i,_players[1],_columns[25-_start[_i]]);
}
// Every piece gets its colour's bitmap and, only when piecelabel is set, its number; it is added
// at 0,0, and _place_pieces then moves it into place.
for (piece _p : _allpieces()) {
_p._pieceimage.setBitmap(_theme1._create_default_piece_bitmap(_p._owner._color).getObject());
if (g._variables._piecelabel!=0) { 
_p._drawnumberonimageview();};
_board.AddView((android.view.View)(_p._pieceimage.getObject()),(int) (0),(int) (0),_piecesize(),_piecesize());
}
_place_pieces();
// Index 0 is an empty bitmap, so a face value from 1 to 6 indexes its image directly.
_faces = new CanvasWrapper.BitmapWrapper[(int) (7)];
_faces[0] = new CanvasWrapper.BitmapWrapper();
for (_i = 1;_i <= 6;_i++) {
_faces[_i] = Common.LoadBitmap(Common.File.getDirAssets(),"dice_"+BA.NumberToString(_i)+".png");
}
// These are the nine rolling frames, dice_roll1 to dice_roll9.
_frames = new CanvasWrapper.BitmapWrapper[(int) (9)];
for (_i = 0;_i <= 8;_i++) {
_frames[_i] = Common.LoadBitmap(Common.File.getDirAssets(),"dice_roll"+BA.NumberToString(_i+1)+".png");
}
// both dice in the middle of the right half, 130 design units each
_dices = new dice[(int) (2)];
for (_i = 0;_i <= 1;_i++) {
_dices[_i] = new dice();
_dices[_i]._initialize(ba,_faces,_frames);
// Each die sits at x = 890 + 150 * i and y = 560 in design units. Both its sides scale by width,
// so it stays square. For example, on a 942 px board the first die sits at x 540 and is 79 px
// wide.
_board.AddView((android.view.View)(_dices[_i]._getpanel().getObject()),(int) ((890+_i*150)*_boardw/(double)_design_w),(int) (560*_boardh/(double)_design_h),(int) (130*_boardw/(double)_design_w),(int) (130*_boardw/(double)_design_w));
_dices[_i]._after_addview();
}
_banner = new moregamesbanner();
_banner._initialize(ba,Common.False,(int) (0));
mostCurrent._activity.AddView((android.view.View)(_banner._getbannerpanel().getObject()),(int) (0),_boardh,mostCurrent._activity.getWidth(),_bannerh);
_btnsetting = new ButtonWrapper();
_btnsetting.Initialize(ba,"btnSetting");
// The settings button sits at the top right, 18% of the width wide and 14% of the height high.
mostCurrent._activity.AddView((android.view.View)(_btnsetting.getObject()),(int) (mostCurrent._activity.getWidth()-Common.PerXToCurrent((float) (18),ba)),(int) (0),Common.PerXToCurrent((float) (18),ba),Common.PerYToCurrent((float) (14),ba));
// The button must exist before this call. The setting dialog calls the same sub again through its
// event prefix "Setting".
_setting_ok();
_setting1 = new setting();
_setting1._initialize(ba,main.getObject(),"Setting");
// The dialog is added last and covers the whole activity, so it lies above the board and the
// banner.
mostCurrent._activity.AddView((android.view.View)(_setting1._getbase().getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
_moves = new List();
_moves.Initialize();
// A new game starts with the person's roll.
_state = (int) (0);
_blinkshown = Common.True;
return "";
}
public static String  _activity_resume() throws Exception{
starter._playmusic();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
starter._pausemusic();
return "";
}
public static String  _btnsetting_click() throws Exception{
_setting1._set_visible(Common.True);
return "";
}
public static String  _setting_ok() throws Exception{
_btnsetting.setText(BA.ObjectToCharSequence(g._variables._strings[(int) (3)]));
_btnsetting.setTypeface(g._variables._mediumtypeface.getObject());
return "";
}
/**
 * Side 0's pieces fill slots 0 to 14, and side 1's fill 15 to 29.
 */
public static piece[]  _allpieces() throws Exception{
piece[] _all = new piece[(int) (30)];
System.arraycopy(_players[0]._pieces,0,_all,0,15);
System.arraycopy(_players[1]._pieces,0,_all,15,15);
return _all;
}
public static int  _piecesize() throws Exception{
// Takes a sixth of the theme's point width in design units, then converts it to pixels by the
// board's pixel width over its design width.
return (int) (_theme1._pointwidth/(double)6/_theme1._boardwidth*_board.getWidth());
}
// Each column's pieces go on top of each other from the bottom one up.
public static String  _place_pieces() throws Exception{
piece _p = null;
for (column _c : _columns) {
for (int _k = 0;_k < _c._pieces.getSize();_k++) {
_p = (piece)(_c._pieces.Get(_k));
// The piece is centred on its column's x; theme gives the y from the piece's count in its column.
_p._pieceimage.setLeft((int) (_theme1._column_x(_c._column_index)-_piecesize()/(double)2));
_p._pieceimage.setTop(_theme1._position_y(_p));
// Each later piece is brought forward, so the upper pieces of a stack overlap the lower ones.
_p._pieceimage.BringToFront();
}
}
return "";
}
public static String  _board_touch(int _action,float _x,float _y) throws Exception{
int _i = 0;
int _best = 0;
double _d = 0;
double _bestd = 0;
// Only lifting the finger counts as a tap.
if (_action!=MotionEvent.ACTION_UP) { 
return "";};
for (dice _dc : _dices) {
PanelWrapper _pn = _dc._getpanel();
// A tap on either die rolls only on the person's turn to roll, and it never reaches the column
// search.
if (_x>=_pn.getLeft() && _x<=_pn.getLeft()+_pn.getWidth() && _y>=_pn.getTop() && _y<=_pn.getTop()+_pn.getHeight()) { 
if (_state==0) { 
_roll(0);};
return "";
 };
}
// Columns respond only while the person is moving.
if (_state!=1) { 
return "";};
// the nearest point, or the person's bar (26), by theme's positions
_bestd = Double.MAX_VALUE;
// Columns 0, 25 and 27 are skipped, so a tap lands on a point or on the person's bar. On a tie,
// the lower index wins.
for (_i = 1;_i <= 26;_i++) {
if (_i==25) { 
continue;};
// Squared distance is enough to compare, so no square root is taken.
_d = Math.pow(_x-_theme1._column_x(_i),2)+Math.pow(_y-_theme1._column_y(_i),2);
if (_d<_bestd) { 
_bestd = _d;
_best = _i;};
}
_person_move(_columns[_best]);
return "";
}
/**
 * The index in _moves of the first die left that moves the column's top piece, if the person's,
 * under the rules, or -1.
 */
public static int  _person_die(column _c) throws Exception{
piece _p = _c._getlastpiece();
player _pl = _players[0];
int _t = 0;
// Only the top piece moves. Bar 26 can always move, but other columns only when none of the
// person's pieces is on the bar.
if (_p!=null && _p._owner==_pl && (_c._column_index==26 || Common.Not(_pl._hasplayerpieceoff()))) { 
for (int _i = 0;_i < _moves.getSize();_i++) {
_t = _pl._moveposition(_c._column_index,(int) (BA.ObjectToNumber(_moves.Get(_i))));
// Bearing off to 25 needs every piece in the last quarter. A point holding two or more computer
// pieces is closed, but a single one can be hit.
if (_t==25 && Common.Not(_pl._all_in_last_quarter(_p))) { 
continue;};
if (_columns[_t]._getpieceowner()==1 && _columns[_t]._pieces.getSize()>=2) { 
continue;};
// Dice are tried in _moves order, so with 3 and 5 left, the 3 is used whenever it fits.
return _i;
}
 };
return (int) (-1);
}
/**
 * Moves the column's top piece, if the person's, by the first die left that allows it.
 */
public static String  _person_move(column _c) throws Exception{
int _i = _person_die(_c);
if (_i<0) { 
// When no die fits, a toast is shown and no die is used.
Common.ToastMessageShow(BA.ObjectToCharSequence(g._variables._strings[(int) (12)]),Common.False);
return "";};
int _t = _players[0]._moveposition(_c._column_index,(int) (BA.ObjectToNumber(_moves.Get(_i))));
// The die is used up before the piece moves.
_moves.RemoveAt(_i);
_play(_c._column_index,_t);
// After a win, _state is already 3, so no roll follows.
if (Common.Not(_checkwin())) { 
_check_person_moves();};
// Refreshes the blink at once, because the set of movable pieces has changed.
_show_selectable();
return "";
}
public static String  _blinktimer_tick() throws Exception{
_blinkshown = Common.Not(_blinkshown);
_show_selectable();
return "";
}
/**
 * Shows everything but, in the hidden half of a blink while blinkHint is on, what the person can
 * tap now: the dice on its turn to roll, the top pieces that a tap would move on its turn to move.
 */
public static String  _show_selectable() throws Exception{
// _hide is true only in the off half of the blink with the hint on. The dice blink only in state
// 0, and pieces only in state 1, limited to top pieces that _person_die can move.
boolean _hide = Common.Not(_blinkshown) && g._variables._blinkhint;
for (dice _dc : _dices) {
_dc._setvisible(Common.Not(_hide && _state==0));
}
for (piece _p : _allpieces()) {
_p._pieceimage.setVisible(Common.Not(_hide && _state==1 && _p==_p._pointcolumn._getlastpiece() && _person_die(_p._pointcolumn)>=0));
}
return "";
}
/**
 * Moves the top piece; a single piece of the other side on the target is hit to its bar first.
 */
public static String  _play(int _from,int _to) throws Exception{
// The mover's side is read before anything moves. A lone other-side piece on a point 1 to 24 goes
// to the opponent's bar first: 27 when side 0 hits, 26 when side 1 hits.
int _side = _columns[_from]._getpieceowner();
if (_to>=1 && _to<=24 && _columns[_to]._pieces.getSize()==1 && _columns[_to]._getpieceowner()!=_side) { 
_columns[_to]._move_lastpiece_to_column(_columns[(int) ((_side==0) ? 27 : 26)]);};
_columns[_from]._move_lastpiece_to_column(_columns[_to]);
// Every piece is placed again, the hit one included.
_place_pieces();
return "";
}
public static boolean  _checkwin() throws Exception{
for (player _pl : _players) {
// The first side found with every piece home wins; state 3 then blocks taps and rolls.
if (_pl._all_in_home()) { 
_state = (int) (3);
Common.MsgboxAsync(BA.ObjectToCharSequence(_pl._getdisplayname()+g._variables._strings[(int) (7)]),BA.ObjectToCharSequence(g._variables._strings[(int) (8)]),mostCurrent.activityBA);
return Common.True;
 };
}
return Common.False;
}
/**
 * With no die left, or none that the person can play, the computer rolls.
 */
public static String  _check_person_moves() throws Exception{
// With every die used, the turn passes to the computer.
if (_moves.getSize()==0) { 
_roll(1);
return "";};
// ai takes one, two or four dice: the different dice left tell whether any move is left
List _left = new List();
_left.Initialize();
// Removes repeats, so a double's [4, 4, 4, 4] becomes [4], while 3 and 5 stay [3, 5].
for (int _i = 0;_i < _moves.getSize();_i++) {
if (_left.IndexOf(_moves.Get(_i))<0) { 
_left.Add(_moves.Get(_i));};
}
// Here only whether any move exists matters; the chosen moves are not played.
List _best = ai._choosemove(mostCurrent.activityBA,_players,(int) (0),_left,Common.False);
// An uninitialized or empty list means no move, so the person's turn is forfeited with a toast.
if (Common.Not(_best.IsInitialized()) || _best.getSize()==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_players[0]._getdisplayname()+g._variables._strings[(int) (11)]),Common.False);
_roll(1);
};
return "";
}
public static String  _computer_move() throws Exception{
// The computer gets the full dice list and plays its whole sequence in one go.
List _best = ai._choosemove(mostCurrent.activityBA,_players,(int) (1),_moves,Common.False);
if (_best.IsInitialized() && _best.getSize()>0) { 
for (int _i = 0;_i < _best.getSize();_i++) {
game._move _mv = (game._move)(_best.Get(_i));
_play(_mv.Col_i,_mv.Col_j);
}
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(_players[1]._getdisplayname()+g._variables._strings[(int) (11)]),Common.False);
 };
// Play returns to the person's roll unless someone has won.
if (Common.Not(_checkwin())) { 
_state = (int) (0);};
return "";
}
/**
 * Rolls both dice for the side; after Speed_2 their faces are the dice to play, four on a double.
 */
public static void  _roll(int _side) throws Exception{
// Returns at the first Sleep; the rest runs later on the main thread.
ResumableSub_Roll rsub = new ResumableSub_Roll(_side);
rsub.resume(processBA, null);
}
public static class ResumableSub_Roll extends BA.ResumableSub {
public ResumableSub_Roll(int _side) {
this._side = _side;
}
int _side;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

            case 0:
// State 2 blocks taps and hides no hint while the dice roll.
_state = (int) (2);
_show_selectable();
for (dice _dc : _dices) {
// Each die rolls for speed_1 with a random face from 1 to 6 and a random start frame from 0 to 8,
// since Rnd excludes its upper bound.
_dc._roll(g._variables._speed_1,Common.Rnd((int) (1),(int) (7)),Common.Rnd((int) (0),(int) (9)));
}
// Execution resumes in case 1 after speed_2 ms on this same instance, so _side is kept.
Common.Sleep(ba,this,g._variables._speed_2);
this.state = 1;
return;

            case 1:
this.state = -1;
_moves.Clear();
// A double adds the pair twice: 4 and 4 give [4, 4, 4, 4], while 3 and 5 give [3, 5].
for (int _k = 0;_k < ((_dices[0]._getdicevalue()==_dices[1]._getdicevalue()) ? 2 : 1);_k++) {
_moves.Add((Object)(_dices[0]._getdicevalue()));
_moves.Add((Object)(_dices[1]._getdicevalue()));
}
// After the person's roll the state becomes 1 and a check is made at once that some move exists;
// after the computer's roll its moves are played straight away.
if (_side==0) { 
_state = (int) (1);
_check_person_moves();
 }else {
_computer_move();
 };
// Since state is already -1, the next pass through the loop returns in case -1.
break;
        }
    }
}
}
}
