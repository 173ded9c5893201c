/*
 * Runs a rotating "More Games" strip of twelve game icons (eight when g._variables._sparecount3 is
 * 11), laid out as a row or as a column, and opens the tapped game. _initialize must run first: it
 * sizes everything from the screen, places each icon in a slot after the start index, and starts a
 * 5000 ms timer. Each _timadv_tick slides every icon back one slot with staggered animations and
 * advances _currentindex. _ap_animationend then moves each icon's real position to match where its
 * animation left it. Taps go through _imgbanner_click to _banner_click, which launches the
 * installed game or opens it through g.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class moregamesbanner extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA once per instance and loads the shared static sub table only for the first
     * instance; then runs _class_globals, directly by reflection in shell mode, or else as a
     * raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.prisalix.backgammon.moregamesbanner");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.prisalix.backgammon.moregamesbanner.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _bannerpanel = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _horizontalscroll = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _verticalscroll = null;
/**
 * Holds twelve views from _class_globals, so _imagecount must never exceed 12.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _bannerimages = null;
public anywheresoftware.b4a.objects.Timer _advancetimer = null;
/**
 * Index of the image that sits in slot 0; every slot position is measured from it.
 */
public int _currentindex = 0;
public int _imagecount = 0;
public int _margin = 0;
public int _imagesize = 0;
public int _slotsize = 0;
/**
 * True puts the icons in a vertical ScrollView column; false puts them in a horizontal row.
 */
public boolean _horizontal = false;
/**
 * One percent of the screen width for a row, or of the height for a column; all sizes are
 * multiples of it.
 */
public float _scale = 0f;
public flm.b4a.animationplus.AnimationPlusWrapper[] _slideanimations = null;
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public ir.prisalix.backgammon.g _g = null;
public ir.prisalix.backgammon.ai _ai = null;
public ir.prisalix.backgammon.starter _starter = null;
public ir.prisalix.backgammon.httputils2service _httputils2service = null;
public String  _ap_animationend() throws Exception{
int _slotindex = 0;
int _imageindex = 0;
// the slot index is encoded in the animation's duration (1200 + slot)
_slotindex = (int) (((flm.b4a.animationplus.AnimationPlusWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new flm.b4a.animationplus.AnimationPlusWrapper(), (android.view.animation.Animation) anywheresoftware.b4a.keywords.Common.Sender(ba))).getDuration()-1200);
// _currentindex was already advanced by the tick, so the image that animation k moved is
// currentindex + k - 1. With 12 images and the index wrapped to 0, k = 0 gives -1, which the check
// below turns into 11.
_imageindex = _currentindex+_slotindex-1;
if (_imageindex>=_imagecount) { 
_imageindex = _imageindex-_imagecount;
 };
if (_imageindex<0) { 
_imageindex = _imageindex+_imagecount;
 };
// The animation does not persist, so the view would snap back; the new left or top set below keeps
// it one slot earlier.
flm.b4a.animationplus.AnimationPlusWrapper.Stop(_bannerimages[_imageindex].getObject());
if (anywheresoftware.b4a.keywords.Common.Not(_horizontal)) { 
// Slot k moves to k - 1, and slot 0 wraps to the last slot, so the leftmost icon reappears at the
// far end.
_slotindex = _slotindex-1;
if (_slotindex<0) { 
_slotindex = _slotindex+_imagecount;};
// Centres the icon in its slot: slot * slotsize plus half the gap. With scale 10, slot 2 gives
// left 2*200 + (200-180)/2 = 410.
_bannerimages[_imageindex].setLeft((int) (_slotindex*_slotsize+(_slotsize-_imagesize)/(double)2));
 }else {
_slotindex = _slotindex-1;
if (_slotindex<0) { 
_slotindex = _slotindex+_imagecount;};
_bannerimages[_imageindex].setTop((int) (_slotindex*_slotsize+(_slotsize-_imagesize)/(double)2));
 };
return "";
}
public String  _banner_click(int _app,String _packagename,int _bid) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent = _pm.GetApplicationIntent(_packagename);
// Launches directly only when the package resolves to an intent and banners are not disabled, and
// then logs the event with the negated id.
if (_intent.IsInitialized() && (g._bannerdisabled==anywheresoftware.b4a.keywords.Common.False)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_intent.getObject()));
g._add_event_server(ba,(int) (-1),(int) (-_bid));
 }else {
// In every other case it hands off to g._openbanner and logs the positive id.
g._openbanner(ba,_app,_packagename,(int) (0));
g._add_event_server(ba,(int) (-1),_bid);
 };
return "";
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createmoregamesbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// 30x120 bitmap; text is drawn at (12,60), rotated 90 degrees, so it runs along the tall edge.
_bmp.InitializeMutable((int) (30),(int) (120));
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2(_bmp.getObject());
_c.DrawTextRotated(ba,"More Games",(float) (12),(float) (60),g._variables._mediumtypeface.getObject(),(float) (6),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"),(float) (90));
return _bmp;
}
public String  _class_globals() throws Exception{
_bannerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_horizontalscroll = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_verticalscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_bannerimages = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (12)];
{
int d0 = _bannerimages.length;
for (int i0 = 0;i0 < d0;i0++) {
_bannerimages[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_advancetimer = new anywheresoftware.b4a.objects.Timer();
_currentindex = 0;
_imagecount = 0;
_margin = 0;
_imagesize = 0;
_slotsize = 0;
_horizontal = false;
_scale = 0f;
_slideanimations = new flm.b4a.animationplus.AnimationPlusWrapper[(int) (0)];
{
int d0 = _slideanimations.length;
for (int i0 = 0;i0 < d0;i0++) {
_slideanimations[i0] = new flm.b4a.animationplus.AnimationPlusWrapper();
}
}
;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbannerpanel() throws Exception{
return _bannerpanel;
}
public String  _imgbanner_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _index = 0;
int _app = 0;
// Picks the value that selects package names and store handling; unless it is 11 or 1, it falls
// back to 1 when g._appstore_installed says no.
_app = g._variables._sparecount3;
if (_app!=11 && _app!=1) { 
if (anywheresoftware.b4a.keywords.Common.Not(g._appstore_installed(ba,_app))) { 
_app = (int) (1);};};
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView) anywheresoftware.b4a.keywords.Common.Sender(ba));
// The tag set in _initialize is the image's array index, so case n matches img_Banner(n+1).png.
_index = (int)(BA.ObjectToNumber(_img.getTag()));
switch (_index) {
case 0: {
_banner_click(_app,_app>=8 ? "ir.prisalix.mench" : "Prisalix.Mench",(int) (1));
 break; }
case 1: {
_banner_click(_app,_app>=8 ? "ir.Prisalix.Bulldozer" : "Prisalix.Bulldozer",(int) (2));
 break; }
case 2: {
// This entry has three package forms, chosen by whether the value is 8, 11 or anything else.
_banner_click(_app,_app==8 ? "am.Prisalix.Snake_Ladder" : _app==11 ? "ir.Prisalix.Snake_Ladder" : "Prisalix.Snake_Ladder",(int) (3));
 break; }
case 3: {
_banner_click(_app,_app>=8 ? "ir.Prisalix.Dots_Boxes" : "Prisalix.Dots_Boxes",(int) (4));
 break; }
case 4: {
_banner_click(_app,"ir.prisalix.connect",(int) (6));
 break; }
case 5: {
_banner_click(_app,"ir.prisalix.fourinarow",(int) (7));
 break; }
case 6: {
_banner_click(_app,_app>=8 ? "ir.prisalix.bricksbreaker2" : "ir.prisalix.bricksbreaker",(int) (9));
 break; }
case 7: {
_banner_click(_app,_app==8 ? "com.prisalix.shootmerge" : "ir.prisalix.mergebox",(int) (10));
 break; }
case 8: {
_banner_click(_app,"com.prisalix.sortit",(int) (12));
 break; }
case 9: {
_banner_click(_app,"com.prisalix.taskmanager",(int) (13));
 break; }
case 10: {
_banner_click(_app,"com.prisalix.mastermind",(int) (15));
 break; }
case 11: {
_banner_click(_app,"ir.prisalix.joorbajoor",(int) (16));
 break; }
}
;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,boolean _ishorizontal,int _startindex) throws Exception{
innerInitialize(_ba);
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblmoregames = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _drawable = null;
int _k = 0;
int _imageindex = 0;
_horizontal = _ishorizontal;
if (anywheresoftware.b4a.keywords.Common.Not(_ishorizontal)) { 
// For example, a 1080 px wide screen in row mode gives scale 10.8, margin 64, imagesize 194 and
// slotsize 216.
_scale = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)100);
 }else {
_scale = (float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)/(double)100);
 };
_imagecount = (int) (12);
if (g._variables._sparecount3==11) { 
_imagecount = (int) (8);};
_margin = (int) (6*_scale);
_imagesize = (int) (18*_scale);
_slotsize = (int) (20*_scale);
_bannerpanel.Initialize(ba,"");
// Adds a "More Games" caption only on non-tablets: a text label above a row, or the rotated bitmap
// for a column.
if (anywheresoftware.b4a.keywords.Common.Not(g._istablet(ba))) { 
if (anywheresoftware.b4a.keywords.Common.Not(_ishorizontal)) { 
_lblmoregames = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmoregames.Initialize(ba,"");
_lblmoregames.setText(BA.ObjectToCharSequence("More Games"));
_lblmoregames.setTypeface(g._variables._mediumtypeface.getObject());
_lblmoregames.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblmoregames.setTextSize((float) (2.2*g._variables._textsizescale));
_bannerpanel.AddView((android.view.View)(_lblmoregames.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba));
 }else {
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = _createmoregamesbitmap();
_img.Initialize(ba,"");
_img1.Initialize(ba,"");
_drawable = _img.SetBackgroundImageNew(_bmp.getObject());
_drawable.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL));
_drawable = _img1.SetBackgroundImageNew(_bmp.getObject());
_drawable.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL));
// The same bitmap goes in two 6x24 strips, one at x = 0 and one at x = 24 * scale.
_bannerpanel.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),(int) (6*_scale),(int) (24*_scale));
_bannerpanel.AddView((android.view.View)(_img1.getObject()),(int) (24*_scale),(int) (0),(int) (6*_scale),(int) (24*_scale));
 };
 };
if (anywheresoftware.b4a.keywords.Common.Not(_ishorizontal)) { 
// Sizes the scroll content to exactly one slot per image, so the layout can hold all of them.
_horizontalscroll.Initialize(ba,(int) (_slotsize*_imagecount),"");
_bannerpanel.AddView((android.view.View)(_horizontalscroll.getObject()),(int) (0),_margin,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_imagesize);
 }else {
_verticalscroll.Initialize(ba,(int) (_slotsize*_imagecount));
_bannerpanel.AddView((android.view.View)(_verticalscroll.getObject()),_margin,(int) (0),_imagesize,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 };
// For the modulo below to yield slots 0 to count-1, startindex must be in that range.
_currentindex = _startindex;
{
final int step32 = 1;
final int limit32 = (int) (_imagecount-1);
_i = (int) (0) ;
for (;_i <= limit32 ;_i = _i + step32 ) {
_bannerimages[_i].Initialize(ba,"imgBanner");
_bannerimages[_i].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL));
_bannerimages[_i].setBitmap(g._load_bitmap(ba,"img_Banner"+BA.NumberToString((_i+1))+".png",(int) (250),(int) (250)).getObject());
_bannerimages[_i].setTag((Object)(_i));
// position of the image relative to the current start index
_imageindex = (int) ((_i-_currentindex+_imagecount)%_imagecount);
if (anywheresoftware.b4a.keywords.Common.Not(_ishorizontal)) { 
_horizontalscroll.getPanel().AddView((android.view.View)(_bannerimages[_i].getObject()),(int) (_imageindex*_slotsize+(_slotsize-_imagesize)/(double)2),(int) (0),_imagesize,_imagesize);
 }else {
_verticalscroll.getPanel().AddView((android.view.View)(_bannerimages[_i].getObject()),(int) (0),(int) (_imageindex*_slotsize+(_slotsize-_imagesize)/(double)2),_imagesize,_imagesize);
 };
 }
};
// Ticks every 5000 ms into _timadv_tick, which reads _slideanimations; that array is built further
// down in this same call.
_advancetimer.Initialize(ba,"timAdv",(long) (5000));
_startadvancing();
// Holds one animation per slot rather than per image; the tick reuses them on whichever image is
// currently in each slot.
_slideanimations = new flm.b4a.animationplus.AnimationPlusWrapper[_imagecount];
{
int d0 = _slideanimations.length;
for (int i0 = 0;i0 < d0;i0++) {
_slideanimations[i0] = new flm.b4a.animationplus.AnimationPlusWrapper();
}
}
;
{
final int step59 = 1;
final int limit59 = (int) (_imagecount-1);
_k = (int) (0) ;
for (;_k <= limit59 ;_k = _k + step59 ) {
if (anywheresoftware.b4a.keywords.Common.Not(_ishorizontal)) { 
// Translates by minus one slot, along x for a row or along y for a column.
_slideanimations[_k].InitializeTranslate(ba,"AP",(float) (0),(float) (0),(float) (-_slotsize),(float) (0));
 }else {
_slideanimations[_k].InitializeTranslate(ba,"AP",(float) (0),(float) (0),(float) (0),(float) (-_slotsize));
 };
_slideanimations[_k].SetInterpolator((int) (2));
_slideanimations[_k].setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
 }
};
return "";
}
public String  _stopbanner() throws Exception{
int _k = 0;
// Halts further ticks; animations that are already running still finish and reach
// _ap_animationend.
_advancetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
{
final int step73 = 1;
final int limit73 = (int) (_imagecount-1);
_k = (int) (0) ;
for (;_k <= limit73 ;_k = _k + step73 ) {
 }
};
return "";
}
public String  _startadvancing() throws Exception{
_advancetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _stopadvancing() throws Exception{
_advancetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _timadv_tick() throws Exception{
int _k = 0;
int _imgindex = 0;
{
final int step79 = 1;
final int limit79 = (int) (_imagecount-1);
_k = (int) (0) ;
for (;_k <= limit79 ;_k = _k + step79 ) {
// Staggers the starts by 100 ms per slot, so the strip ripples from the first slot to the last.
_slideanimations[_k].setStartOffset((int) (0+(100*_k)));
// Adds k to 1200 ms so the end handler can tell which slot finished; the extra milliseconds barely
// change the visible speed.
_slideanimations[_k].setDuration((int) (1200+(1*_k)));
_imgindex = (int) ((_currentindex+_k)%_imagecount);
_slideanimations[_k].Start(_bannerimages[_imgindex].getObject());
 }
};
// Advances once per tick and wraps at _imagecount; the end handler relies on this already having
// happened.
_currentindex = (int) ((_currentindex+1)%_imagecount);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender and reports that the sub is not found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
