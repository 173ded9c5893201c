/*
 * Builds a modal settings overlay for the backgammon app: a full-screen panel dims the screen and
 * holds a centred frame with two checkboxes, speed and language spinners, a hint button and an OK
 * button. _initialize must run first; it stores the caller's callback object and event name,
 * creates every view and reads current values from the shared g._variables state. Showing the
 * overlay through _set_visible relabels the controls in the stored language, and picking a
 * language relabels them at once. OK hides the overlay, copies the control states into
 * g._variables and its settings map, writes that map to Setting.txt, reloads speeds and, when the
 * language changed, the language, then raises the OK event on the callback.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class setting extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Shared by all instances; filled from the first instance's class methods and reused by later
 * ones.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA runtime object is created only once per instance, so a second _initialize call
        // keeps the first one.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "ir.prisalix.backgammon.setting");
    if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
        htSubs = ba.htSubs;
    }
    
        }
        // Both branches run _class_globals so the view fields hold fresh wrappers before
        // _initialize configures them.
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", ir.prisalix.backgammon.setting.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Only records the sender and reports the sub as not found; event subs of this class are
		// not dispatched from here.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by _btnok_click and read there to decide whether the language must be reloaded; reset to
 * false on each _initialize.
 */
public boolean _languagechanged = false;
/**
 * Object that receives the OK event; paired with _eventname, both set in _initialize.
 */
public Object _callback = null;
public String _eventname = "";
/**
 * Outer full-screen panel the caller places in its layout; its event prefix is mBase.
 */
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
public boolean _visible = false;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _languagelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _speedlabel = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _languagespinner = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _speedspinner = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _achmazcheckbox = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _blinkcheckbox = null;
public anywheresoftware.b4a.objects.ButtonWrapper _okbutton = null;
/**
 * Draws the dialog frame onto the background of _dialogpanel.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public ir.prisalix.backgammon.g _g = null;
public ir.prisalix.backgammon.ai _ai = null;
public ir.prisalix.backgammon.starter _starter = null;
public ir.prisalix.backgammon.httputils2service _httputils2service = null;
public String  _btnhint_click() throws Exception{
// Message text is entry 41 of the shared strings table, shown with an empty title and no result
// handling.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(ir.prisalix.backgammon.g._variables._strings[(int) (41)]),BA.ObjectToCharSequence(""),ba);
return "";
}
public String  _btnok_click() throws Exception{
// Hiding first also skips the relabelling that _set_visible does only when showing.
_set_visible(__c.False);
// The checkbox is shown checked when the option is disabled, so its state is inverted here,
// matching the inversion at setup.
ir.prisalix.backgammon.g._variables._achmazenable = anywheresoftware.b4a.keywords.Common.Not(_achmazcheckbox.getChecked());
ir.prisalix.backgammon.g._variables._blinkhint = _blinkcheckbox.getChecked();
ir.prisalix.backgammon.g._variables._language = _languagespinner.getSelectedIndex();
ir.prisalix.backgammon.g._variables._gamespeed = _speedspinner.getSelectedIndex();
// Compare with the stored language to know whether the language must be reloaded
_languagechanged = ir.prisalix.backgammon.g._variables._language !=BA.ObjectToNumber(ir.prisalix.backgammon.g._variables._get_setting("Language",(Object)(0)));
// The comparison above runs before Language is put into the settings map below; all four values
// are stored under fixed keys.
ir.prisalix.backgammon.g._variables._settings.Put((Object)("AchmazEnable"),(Object)(ir.prisalix.backgammon.g._variables._achmazenable));
ir.prisalix.backgammon.g._variables._settings.Put((Object)("BlinkHint"),(Object)(ir.prisalix.backgammon.g._variables._blinkhint));
ir.prisalix.backgammon.g._variables._settings.Put((Object)("Language"),(Object)(ir.prisalix.backgammon.g._variables._language));
ir.prisalix.backgammon.g._variables._settings.Put((Object)("GameSpeed"),(Object)(ir.prisalix.backgammon.g._variables._gamespeed));
// Writes every entry of the shared settings map to Setting.txt in the app's internal directory.
__c.File.WriteMap(__c.File.getDirInternal(),"Setting.txt",ir.prisalix.backgammon.g._variables._settings);
if (_languagechanged) { 
ir.prisalix.backgammon.g._variables._load_language();};
ir.prisalix.backgammon.g._variables._load_speeds();
// Raises the event named by the caller's prefix plus _OK, e.g. prefix Setting gives Setting_OK, on
// the callback object.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,_eventname+"_OK");
return "";
}
/**
 * Resets every view field to a new, not yet initialized wrapper; _callback gets a placeholder
 * object until _initialize replaces it.
 */
public String  _class_globals() throws Exception{
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_visible = false;
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_languagelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_speedlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_languagespinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_speedspinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_achmazcheckbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_blinkcheckbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_okbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_languagechanged = false;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_callback = new Object();
_eventname = "";
return "";
}
public boolean  _get_visible() throws Exception{
return _visible;
}
/**
 * Created in _initialize; calling this earlier returns an uninitialized wrapper.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
/**
 * Must be called before showing the dialog; it reads g._variables for the starting checkbox and
 * spinner states, so those values must already be loaded.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _basicevent,String _event) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rc = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnhint = null;
_eventname = _event;
_callback = _basicevent;
_base.Initialize(ba,"mBase");
_dialogpanel.Initialize(ba,"");
_base.setElevation((float) (__c.DipToCurrent((int) (24))));
// Starts hidden; with false no relabelling happens, which matters because the labels are not
// created yet.
_set_visible(__c.False);
_dialogpanel.setColor(__c.Colors.ARGB((int) (160),(int) (0),(int) (0),(int) (10)));
// The dimming panel covers 100% of the screen width and height.
_base.AddView((android.view.View)(_dialogpanel.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_canvas.Initialize((android.view.View)(_dialogpanel.getObject()));
// Dialog frame centred horizontally
_rc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The frame is 80% of the screen height wide, centred horizontally: on 1920x1080 the left edge is
// 960 - 432 = 528, the right 1392, top 54 and bottom 1026.
_rc.Initialize((int) (__c.PerXToCurrent((float) (50),ba)-__c.PerYToCurrent((float) (40),ba)),__c.PerYToCurrent((float) (5),ba),(int) (__c.PerXToCurrent((float) (50),ba)+__c.PerYToCurrent((float) (40),ba)),__c.PerYToCurrent((float) (95),ba));
_canvas.DrawRect((android.graphics.Rect)(_rc.getObject()),__c.Colors.Gray,__c.False,(float) (__c.DipToCurrent((int) (4))));
// The fill is drawn second, so it covers the inner part of the gray stroke drawn just before.
_canvas.DrawRect((android.graphics.Rect)(_rc.getObject()),__c.Colors.RGB((int) (23),(int) (45),(int) (83)),__c.True,(float) (0));
_titlelabel.Initialize(ba,"");
_titlelabel.setTextColor(ir.prisalix.backgammon.g._variables._accentcolor);
_titlelabel.setTypeface(ir.prisalix.backgammon.g._variables._boldtypeface.getObject());
_titlelabel.setTextSize((float) (4*ir.prisalix.backgammon.g._variables._textsizescale));
_titlelabel.setGravity((int) (__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.CENTER_VERTICAL));
// The title spans the full panel width and centres its text across it.
_dialogpanel.AddView((android.view.View)(_titlelabel.getObject()),(int) (0),__c.PerYToCurrent((float) (7),ba),_dialogpanel.getWidth(),__c.PerYToCurrent((float) (10),ba));
_achmazcheckbox.Initialize(ba,"");
_achmazcheckbox.setChecked(__c.Not(ir.prisalix.backgammon.g._variables._achmazenable));
_achmazcheckbox.setTypeface(ir.prisalix.backgammon.g._variables._mediumtypeface.getObject());
_achmazcheckbox.setTextSize((float) (2.6*ir.prisalix.backgammon.g._variables._textsizescale));
_achmazcheckbox.setTextColor(__c.Colors.White);
_achmazcheckbox.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
// Rows sit at the frame's left plus 5% of the height and at 15%, 27%, 40% and 55% of the height
// below its top.
_dialogpanel.AddView((android.view.View)(_achmazcheckbox.getObject()),(int) (_rc.getLeft()+__c.PerYToCurrent((float) (5),ba)),(int) (_rc.getTop()+__c.PerYToCurrent((float) (15),ba)),__c.PerYToCurrent((float) (70),ba),__c.PerYToCurrent((float) (10),ba));
// Kept only as a local; its btnHint event prefix routes clicks to _btnhint_click.
_btnhint = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnhint.Initialize(ba,"btnHint");
_btnhint.setText(BA.ObjectToCharSequence("?"));
_dialogpanel.AddView((android.view.View)(_btnhint.getObject()),(int) (_rc.getLeft()+__c.PerYToCurrent((float) (70),ba)),(int) (_rc.getTop()+__c.PerYToCurrent((float) (15),ba)),__c.PerYToCurrent((float) (9),ba),__c.PerYToCurrent((float) (11),ba));
_blinkcheckbox.Initialize(ba,"");
_blinkcheckbox.setChecked(ir.prisalix.backgammon.g._variables._blinkhint);
_blinkcheckbox.setTypeface(ir.prisalix.backgammon.g._variables._mediumtypeface.getObject());
_blinkcheckbox.setTextSize((float) (2.6*ir.prisalix.backgammon.g._variables._textsizescale));
_blinkcheckbox.setTextColor(__c.Colors.White);
_blinkcheckbox.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
_dialogpanel.AddView((android.view.View)(_blinkcheckbox.getObject()),(int) (_rc.getLeft()+__c.PerYToCurrent((float) (5),ba)),(int) (_rc.getTop()+__c.PerYToCurrent((float) (27),ba)),__c.PerYToCurrent((float) (70),ba),__c.PerYToCurrent((float) (10),ba));
_speedlabel.Initialize(ba,"");
_speedlabel.setTypeface(ir.prisalix.backgammon.g._variables._mediumtypeface.getObject());
_speedlabel.setTextSize((float) (2.6*ir.prisalix.backgammon.g._variables._textsizescale));
_speedlabel.setTextColor(__c.Colors.White);
_speedlabel.setGravity((int) (33));
_dialogpanel.AddView((android.view.View)(_speedlabel.getObject()),(int) (_rc.getLeft()+__c.PerYToCurrent((float) (5),ba)),(int) (_rc.getTop()+__c.PerYToCurrent((float) (40),ba)),__c.PerYToCurrent((float) (33),ba),__c.PerYToCurrent((float) (10),ba));
_speedspinner.Initialize(ba,"");
_speedspinner.setColor(__c.Colors.Gray);
_speedspinner.setTextColor(__c.Colors.Green);
_speedspinner.setTextSize((float) (2.8*ir.prisalix.backgammon.g._variables._textsizescale));
// Spinner indices 0 to 2 are the values stored in gamespeed.
_speedspinner.AddAll(__c.ArrayToList(new String[]{"Slow","Normal","Fast"}));
// The stored game speed must be a valid index into the three items.
_speedspinner.setSelectedIndex(ir.prisalix.backgammon.g._variables._gamespeed);
// Aligned with the top of the speed label so the label and spinner share a row.
_dialogpanel.AddView((android.view.View)(_speedspinner.getObject()),(int) (_rc.getLeft()+__c.PerYToCurrent((float) (40),ba)),_speedlabel.getTop(),__c.PerYToCurrent((float) (35),ba),__c.PerYToCurrent((float) (10),ba));
_languagelabel.Initialize(ba,"");
_languagelabel.setTypeface(ir.prisalix.backgammon.g._variables._mediumtypeface.getObject());
_languagelabel.setTextSize((float) (2.6*ir.prisalix.backgammon.g._variables._textsizescale));
_languagelabel.setTextColor(__c.Colors.White);
_languagelabel.setGravity((int) (33));
_dialogpanel.AddView((android.view.View)(_languagelabel.getObject()),(int) (_rc.getLeft()+__c.PerYToCurrent((float) (5),ba)),(int) (_rc.getTop()+__c.PerYToCurrent((float) (55),ba)),__c.PerYToCurrent((float) (33),ba),__c.PerYToCurrent((float) (10),ba));
// Event prefix spnLanguage routes item selection to _spnlanguage_itemclick, which relabels the
// dialog before OK is pressed.
_languagespinner.Initialize(ba,"spnLanguage");
_languagespinner.setColor(__c.Colors.Gray);
_languagespinner.setTextColor(__c.Colors.Green);
_languagespinner.setTextSize((float) (2.8*ir.prisalix.backgammon.g._variables._textsizescale));
// Index 0 is English and index 1 is the second language; the stored language value is used
// directly as this index.
_languagespinner.AddAll(__c.ArrayToList(new String[]{"English","\u0641\u0627\u0631\u0633\u06cc"}));
_languagespinner.setSelectedIndex(ir.prisalix.backgammon.g._variables._language);
_dialogpanel.AddView((android.view.View)(_languagespinner.getObject()),(int) (_rc.getLeft()+__c.PerYToCurrent((float) (40),ba)),_languagelabel.getTop(),__c.PerYToCurrent((float) (35),ba),__c.PerYToCurrent((float) (10),ba));
_okbutton.Initialize(ba,"btnOK");
_okbutton.setText(BA.ObjectToCharSequence("OK"));
_okbutton.setTypeface(ir.prisalix.backgammon.g._variables._mediumtypeface.getObject());
_okbutton.setTextColor(__c.Colors.White);
_okbutton.setTextSize((float) (2.8*ir.prisalix.backgammon.g._variables._textsizescale));
_okbutton.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"dialog_button.png").getObject()));
// Centred horizontally: x is screen centre minus 18% of the height and the width is 36%, so it
// spans centre ±18%; its top is 19% of the height above the frame bottom.
_dialogpanel.AddView((android.view.View)(_okbutton.getObject()),(int) (__c.PerXToCurrent((float) (50),ba)-__c.PerYToCurrent((float) (18),ba)),(int) (_rc.getBottom()-__c.PerYToCurrent((float) (19),ba)),__c.PerYToCurrent((float) (36),ba),__c.PerYToCurrent((float) (15),ba));
_languagechanged = __c.False;
// Language choice is locked for this package when the store id (spareCount3) is 11
if (ir.prisalix.backgammon.g._variables._sparecount3==11 && (__c.Application.getPackageName().equals("com.examplesoft.backgammon"))) { 
// Only user changes are blocked; OK still saves the spinner's selected index as the language.
_languagespinner.setEnabled(__c.False);
 };
return "";
}
public String  _mbase_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _set_visible(boolean _value) throws Exception{
_visible = _value;
_base.setVisible(_visible);
if (_visible) { 
// Each showing relabels the texts and resets the spinner to the stored language; the value
// argument is not used.
_spnlanguage_itemclick(ir.prisalix.backgammon.g._variables._language,__c.Null);};
// Raising the base panel keeps the overlay above views added later, also when hiding.
_base.BringToFront();
return "";
}
public String  _spnlanguage_itemclick(int _index,Object _value) throws Exception{
// Only index 0 selects the English texts; any other index selects the second-language texts.
if (_index==0) { 
_achmazcheckbox.setText(BA.ObjectToCharSequence("Hit and Run (Pick and Pass)"));
_blinkcheckbox.setText(BA.ObjectToCharSequence("Blink Selectable Items"));
_titlelabel.setText(BA.ObjectToCharSequence("Setting"));
_languagelabel.setText(BA.ObjectToCharSequence("Language"));
_speedlabel.setText(BA.ObjectToCharSequence("Game Speed"));
 }else {
_achmazcheckbox.setText(BA.ObjectToCharSequence("\u0628\u0632\u0646 \u0648 \u062f\u0631 \u0628\u0631\u0648"));
_blinkcheckbox.setText(BA.ObjectToCharSequence("\u0631\u0627\u0647\u0646\u0645\u0627\u06cc\u06cc \u0628\u0627 \u0686\u0634\u0645\u06a9 \u0632\u062f\u0646 \u06af\u0632\u06cc\u0646\u0647 \u0647\u0627"));
_titlelabel.setText(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
_languagelabel.setText(BA.ObjectToCharSequence("\u0632\u0628\u0627\u0646"));
_speedlabel.setText(BA.ObjectToCharSequence("\u0633\u0631\u0639\u062a \u0628\u0627\u0632\u06cc"));
 };
// Setting the index here keeps the spinner in step when this method is called from _set_visible
// rather than by a user selection.
_languagespinner.setSelectedIndex(_index);
return "";
}
}
