/*
 * Runs a one-screen App Inventor app that drives a relay over Bluetooth: a list picker connects to
 * a paired device, ON and OFF buttons send "1" or "0" through a global procedure, an image shows
 * the last state sent, and a clock keeps the picker's caption in line with the connection. Setup
 * happens in two phases: run(CallContext) declares the form properties, components, event handlers
 * and the global procedure, and $define then builds the screen from what was declared. When the
 * runtime's REPL flag is set, each declaration goes straight into the live runtime; otherwise it
 * is queued in one of four lists. $define consumes those lists in a fixed order: it registers
 * events, applies form properties, creates components, binds globals, runs each component's init
 * thunk and calls initialize. Once the screen is running, dispatchEvent and dispatchGenericEvent
 * find handlers by symbol in the shared form environment and run them.
 */
package valvadex.ai_invincible9257.RemoteRelay;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.BluetoothClient;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.HorizontalScrollArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.ListPicker;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Promise;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lib.kawa.mstrings;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.standard.Scheme;
import kawa.standard.require;

public class Screen1 extends Form implements Runnable {
    /**
     * Static handle to the live screen: run(CallContext) sets it to null and $define assigns it to
     * this instance after run() returns.
     */
    public static Screen1 Screen1;
    /**
     * Static procedure handles, each assigned in the constructor, so every new Screen1 replaces
     * them. Most come in pairs, an InRepl one and a plain one, and run(CallContext) picks one of
     * each pair by the runtime's REPL flag.
     */
    static ModuleMethod theNullValueThunk = null;
    static ModuleMethod imageInitInReplThunk = null;
    static ModuleMethod imageInitThunk = null;
    static ModuleMethod onButtonInitInReplThunk = null;
    static ModuleMethod onButtonInitThunk = null;
    static ModuleMethod offButtonInitInReplThunk = null;
    static ModuleMethod offButtonInitThunk = null;
    static ModuleMethod bluetoothListPickerInitInReplThunk = null;
    static ModuleMethod bluetoothListPickerInitThunk = null;
    static ModuleMethod sendDataInReplMethod = null;
    static ModuleMethod sendDataProcedureThunk = null;
    static ModuleMethod sendDataMethod = null;
    static ModuleMethod formPropertiesThunk = null;
    static ModuleMethod verticalArrangementInitInReplThunk = null;
    static ModuleMethod verticalArrangementInitThunk = null;
    static ModuleMethod blankInitInReplThunk = null;
    static ModuleMethod blankInitThunk = null;
    /**
     * Interned symbols used as names for runtime procedures, component names, property names,
     * event names and the type tags given to property setters.
     */
    static final SimpleSymbol ANY_TYPE;
    static final SimpleSymbol LOOKUP_HANDLER;
    static final SimpleSymbol DISPATCH_GENERIC_EVENT;
    static final SimpleSymbol DISPATCH_EVENT;
    static final SimpleSymbol SEND_ERROR;
    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol ADD_TO_COMPONENTS;
    static final SimpleSymbol ADD_TO_EVENTS;
    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol ANDROID_LOG_FORM;
    static final SimpleSymbol GET_SIMPLE_NAME;
    /**
     * Fully qualified component class names as strings; in non-REPL mode $define passes them to
     * Invoke.make to build each component.
     */
    static final FString NOTIFIER_TYPE;
    static final FString NOTIFIER_TYPE_REPL;
    static final FString BLUETOOTH_CLIENT_TYPE;
    static final FString BLUETOOTH_CLIENT_TYPE_REPL;
    static final SimpleSymbol TIMER;
    static final SimpleSymbol BLUETOOTH_CLOCK_TIMER;
    static final FString CLOCK_TYPE;
    static final SimpleSymbol BLUETOOTH_CLOCK;
    static final FString CLOCK_TYPE_REPL;
    static final SimpleSymbol AFTER_PICKING;
    static final SimpleSymbol BLUETOOTH_LIST_PICKER_AFTER_PICKING;
    static final SimpleSymbol TEXT_TYPE;
    /**
     * Argument-type lists passed to callComponentMethod or callYailPrimitive beside the actual
     * arguments; they must have one entry per argument of that call.
     */
    static final PairWithPosition AFTER_PICKING_SEND_TEXT_ARG_TYPES;
    static final PairWithPosition CONNECT_ARG_TYPES;
    static final SimpleSymbol SELECTION;
    static final SimpleSymbol CONNECT;
    static final SimpleSymbol BEFORE_PICKING;
    static final SimpleSymbol BLUETOOTH_LIST_PICKER_BEFORE_PICKING;
    static final SimpleSymbol LIST_TYPE;
    static final SimpleSymbol ADDRESSES_AND_NAMES;
    static final SimpleSymbol ELEMENTS;
    static final FString LIST_PICKER_TYPE;
    /**
     * Numeric property values that the init thunks pass to setAndCoerceProperty$Ex with the number
     * type tag.
     */
    static final IntNum LIST_PICKER_WIDTH;
    static final IntNum BLACK_COLOR;
    static final SimpleSymbol ITEM_TEXT_COLOR;
    static final IntNum WHITE_COLOR;
    static final SimpleSymbol ITEM_BACKGROUND_COLOR;
    static final FString LIST_PICKER_TYPE_REPL;
    static final SimpleSymbol OFF_BUTTON_CLICK;
    static final FString OFF_BUTTON_TYPE;
    static final IntNum OFF_BUTTON_WIDTH;
    static final SimpleSymbol OFF_BUTTON;
    static final FString OFF_BUTTON_TYPE_REPL;
    static final SimpleSymbol CLICK;
    static final SimpleSymbol ON_BUTTON_CLICK;
    static final FString ON_BUTTON_TYPE;
    static final IntNum ON_BUTTON_WIDTH;
    static final SimpleSymbol ON_BUTTON;
    static final FString ON_BUTTON_TYPE_REPL;
    static final FString HORIZONTAL_SCROLL_ARRANGEMENT_TYPE;
    static final SimpleSymbol HORIZONTAL_SCROLL_ARRANGEMENT1;
    static final FString HORIZONTAL_SCROLL_ARRANGEMENT_TYPE_REPL;
    static final FString IMAGE_TYPE;
    static final IntNum IMAGE_WIDTH;
    static final IntNum IMAGE_HEIGHT;
    static final FString IMAGE_TYPE_REPL;
    static final FString HORIZONTAL_ARRANGEMENT_TYPE;
    static final IntNum BLANK_HEIGHT;
    static final SimpleSymbol HEIGHT;
    static final SimpleSymbol BLANK;
    static final FString HORIZONTAL_ARRANGEMENT_TYPE_REPL;
    static final FString VERTICAL_ARRANGEMENT_TYPE;
    static final IntNum FULL_WIDTH;
    static final SimpleSymbol WIDTH;
    static final IntNum ALIGN_VERTICAL_CENTER;
    static final SimpleSymbol ALIGN_VERTICAL;
    static final SimpleSymbol VERTICAL_ARRANGEMENT1;
    static final FString VERTICAL_ARRANGEMENT_TYPE_REPL;
    static final SimpleSymbol BACK_PRESSED;
    static final SimpleSymbol SCREEN1_BACK_PRESSED;
    static final SimpleSymbol TEXT;
    static final SimpleSymbol BLUETOOTH_LIST_PICKER;
    static final SimpleSymbol TITLE;
    static final SimpleSymbol THEME;
    static final SimpleSymbol SIZING;
    static final SimpleSymbol SHOW_LISTS_AS_JSON;
    static final SimpleSymbol ICON;
    static final SimpleSymbol APP_NAME;
    static final SimpleSymbol NUMBER_TYPE;
    static final IntNum ALIGN_HORIZONTAL_CENTER;
    static final SimpleSymbol ALIGN_HORIZONTAL;
    static final SimpleSymbol BOOLEAN_TYPE;
    static final SimpleSymbol ACTION_BAR;
    static final SimpleSymbol ABOUT_SCREEN;
    /**
     * The _REPL lists are built the same way as their plain twins; the REPL branches use one set
     * and the compiled-mode methods use the other.
     */
    static final PairWithPosition MESSAGE_DIALOG_ARG_TYPES;
    static final PairWithPosition SEND_TEXT_ARG_TYPES;
    static final PairWithPosition EQUAL_ARG_TYPES;
    static final PairWithPosition MESSAGE_DIALOG_ARG_TYPES_REPL;
    static final SimpleSymbol SHOW_MESSAGE_DIALOG;
    static final SimpleSymbol NOTIFIER1;
    static final PairWithPosition SEND_TEXT_ARG_TYPES_REPL;
    static final SimpleSymbol SEND_TEXT;
    static final SimpleSymbol PICTURE;
    static final SimpleSymbol IMAGE1;
    static final PairWithPosition EQUAL_ARG_TYPES_REPL;
    static final SimpleSymbol DATA;
    static final SimpleSymbol IS_CONNECTED;
    static final SimpleSymbol BLUETOOTH_CLIENT1;
    static final SimpleSymbol SEND_DATA;
    static final SimpleSymbol THE_NULL_VALUE;
    static final SimpleSymbol GET_MESSAGE;
    static final SimpleSymbol SCREEN1;
    /**
     * Debug flag for the form; run(CallContext) sets it to FALSE before anything else is declared.
     */
    public Boolean $Stdebug$Mnform$St;
    /**
     * Component fields. They are public and named exactly like their component symbols, because
     * $define fills them reflectively through SlotSet.setField and reads them back through
     * SlotGet.field by those names.
     */
    public HorizontalArrangement Blank;
    public BluetoothClient BluetoothClient1;
    public Clock BluetoothClock;
    public ListPicker BluetoothListPicker;
    public HorizontalScrollArrangement HorizontalScrollArrangement1;
    public Image Image1;
    public Notifier Notifier1;
    public Button OffButton;
    public Button OnButton;
    public VerticalArrangement VerticalArrangement1;
    /**
     * Queue of four-element component descriptors (container, type, name, init thunk), newest
     * first; addToComponents fills it and $define reverses and consumes it.
     */
    public LList components$Mnto$Mncreate;
    /**
     * Queue of (component . event) pairs that $define registers with EventDispatcher.
     */
    public LList events$Mnto$Mnregister;
    /**
     * Queue of promises that $define forces after registering events and before creating any
     * component.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to components, event handlers and the form itself; lookups for containers and
     * handlers all go through this environment.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds the values of global variables such as p$sendData once $define has applied their value
     * thunks.
     */
    public Environment global$Mnvar$Mnenvironment;
    /**
     * Queue of (variable value-thunk) lists, newest first; $define reverses it so variables are
     * bound in the order they were declared.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Instance procedure handles for the form's own helpers and event handlers, each tied in the
     * constructor to a selector number on the frame object.
     */
    public final ModuleMethod get$Mnsimple$Mnname;
    public final ModuleMethod onCreate;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    /**
     * Handler procedures; run(CallContext) binds each under its event symbol in the form
     * environment, which is where dispatchEvent finds them.
     */
    public final ModuleMethod Screen1$BackPressed;
    public final ModuleMethod OnButton$Click;
    public final ModuleMethod OffButton$Click;
    public final ModuleMethod BluetoothListPicker$BeforePicking;
    public final ModuleMethod BluetoothListPicker$AfterPicking;
    public final ModuleMethod BluetoothClock$Timer;

    static {
        // readResolve returns the interned instance for each name, so these symbols are the same
        // objects the runtime creates for the same names and compare equal by identity in
        // environment lookups.
        try {
            ANY_TYPE = (SimpleSymbol) new SimpleSymbol("any").readResolve();
            LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            DISPATCH_GENERIC_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            GET_SIMPLE_NAME = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            // The plain and _REPL type strings hold the same class name; the REPL path passes one
            // to addComponentWithinRepl and the queued path passes the other to addToComponents.
            NOTIFIER_TYPE = new FString("com.google.appinventor.components.runtime.Notifier");
            NOTIFIER_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Notifier");
            BLUETOOTH_CLIENT_TYPE = new FString("com.google.appinventor.components.runtime.BluetoothClient");
            BLUETOOTH_CLIENT_TYPE_REPL = new FString("com.google.appinventor.components.runtime.BluetoothClient");
            TIMER = (SimpleSymbol) new SimpleSymbol("Timer").readResolve();
            BLUETOOTH_CLOCK_TIMER = (SimpleSymbol) new SimpleSymbol("BluetoothClock$Timer").readResolve();
            CLOCK_TYPE = new FString("com.google.appinventor.components.runtime.Clock");
            BLUETOOTH_CLOCK = (SimpleSymbol) new SimpleSymbol("BluetoothClock").readResolve();
            CLOCK_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Clock");
            AFTER_PICKING = (SimpleSymbol) new SimpleSymbol("AfterPicking").readResolve();
            BLUETOOTH_LIST_PICKER_AFTER_PICKING = (SimpleSymbol) new SimpleSymbol("BluetoothListPicker$AfterPicking").readResolve();
            TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            // Each list pairs the type symbol "text" with the empty list and attaches a source
            // name and position number; the lists are only read by the runtime calls that receive
            // them.
            AFTER_PICKING_SEND_TEXT_ARG_TYPES = PairWithPosition.make(TEXT_TYPE, LList.Empty,
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    401745);
            CONNECT_ARG_TYPES = PairWithPosition.make(TEXT_TYPE, LList.Empty,
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    401536);
            SELECTION = (SimpleSymbol) new SimpleSymbol("Selection").readResolve();
            CONNECT = (SimpleSymbol) new SimpleSymbol("Connect").readResolve();
            BEFORE_PICKING = (SimpleSymbol) new SimpleSymbol("BeforePicking").readResolve();
            BLUETOOTH_LIST_PICKER_BEFORE_PICKING = (SimpleSymbol) new SimpleSymbol("BluetoothListPicker$BeforePicking").readResolve();
            LIST_TYPE = (SimpleSymbol) new SimpleSymbol("list").readResolve();
            ADDRESSES_AND_NAMES = (SimpleSymbol) new SimpleSymbol("AddressesAndNames").readResolve();
            ELEMENTS = (SimpleSymbol) new SimpleSymbol("Elements").readResolve();
            LIST_PICKER_TYPE = new FString("com.google.appinventor.components.runtime.ListPicker");
            // Widths and heights are kept as IntNum so they reach setAndCoerceProperty$Ex as
            // Scheme numbers.
            LIST_PICKER_WIDTH = IntNum.make(-1050);
            // Built from a two-word array whose high word is zero, so the value stays positive:
            // the low word -16777216 read as unsigned gives 4278190080 rather than a negative
            // number.
            int[] blackWords = new int[2];
            blackWords[0] = -16777216;
            BLACK_COLOR = IntNum.make(blackWords);
            ITEM_TEXT_COLOR = (SimpleSymbol) new SimpleSymbol("ItemTextColor").readResolve();
            // Same two-word form: a low word of -1 with a zero high word yields 4294967295.
            int[] whiteWords = new int[2];
            whiteWords[0] = -1;
            WHITE_COLOR = IntNum.make(whiteWords);
            ITEM_BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("ItemBackgroundColor").readResolve();
            LIST_PICKER_TYPE_REPL = new FString("com.google.appinventor.components.runtime.ListPicker");
            OFF_BUTTON_CLICK = (SimpleSymbol) new SimpleSymbol("OffButton$Click").readResolve();
            OFF_BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
            OFF_BUTTON_WIDTH = IntNum.make(-1025);
            OFF_BUTTON = (SimpleSymbol) new SimpleSymbol("OffButton").readResolve();
            OFF_BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
            CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            ON_BUTTON_CLICK = (SimpleSymbol) new SimpleSymbol("OnButton$Click").readResolve();
            ON_BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
            ON_BUTTON_WIDTH = IntNum.make(-1025);
            ON_BUTTON = (SimpleSymbol) new SimpleSymbol("OnButton").readResolve();
            ON_BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
            HORIZONTAL_SCROLL_ARRANGEMENT_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
            HORIZONTAL_SCROLL_ARRANGEMENT1 = (SimpleSymbol) new SimpleSymbol("HorizontalScrollArrangement1").readResolve();
            HORIZONTAL_SCROLL_ARRANGEMENT_TYPE_REPL = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
            IMAGE_TYPE = new FString("com.google.appinventor.components.runtime.Image");
            IMAGE_WIDTH = IntNum.make(-1040);
            IMAGE_HEIGHT = IntNum.make(-1030);
            IMAGE_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Image");
            HORIZONTAL_ARRANGEMENT_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            BLANK_HEIGHT = IntNum.make(-1010);
            HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            BLANK = (SimpleSymbol) new SimpleSymbol("Blank").readResolve();
            HORIZONTAL_ARRANGEMENT_TYPE_REPL = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            VERTICAL_ARRANGEMENT_TYPE = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
            FULL_WIDTH = IntNum.make(-1100);
            WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            ALIGN_VERTICAL_CENTER = IntNum.make(2);
            ALIGN_VERTICAL = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
            VERTICAL_ARRANGEMENT1 = (SimpleSymbol) new SimpleSymbol("VerticalArrangement1").readResolve();
            VERTICAL_ARRANGEMENT_TYPE_REPL = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
            BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            SCREEN1_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("Screen1$BackPressed").readResolve();
            TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            BLUETOOTH_LIST_PICKER = (SimpleSymbol) new SimpleSymbol("BluetoothListPicker").readResolve();
            TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            THEME = (SimpleSymbol) new SimpleSymbol("Theme").readResolve();
            SIZING = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            SHOW_LISTS_AS_JSON = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
            ICON = (SimpleSymbol) new SimpleSymbol("Icon").readResolve();
            APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            ALIGN_HORIZONTAL_CENTER = IntNum.make(3);
            ALIGN_HORIZONTAL = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
            BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            ACTION_BAR = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
            ABOUT_SCREEN = (SimpleSymbol) new SimpleSymbol("AboutScreen").readResolve();
            MESSAGE_DIALOG_ARG_TYPES = PairWithPosition.make(TEXT_TYPE,
                    PairWithPosition.make(TEXT_TYPE,
                    PairWithPosition.make(TEXT_TYPE, LList.Empty,
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    33406),
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    33401),
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    33395);
            SEND_TEXT_ARG_TYPES = PairWithPosition.make(TEXT_TYPE, LList.Empty,
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    33208);
            EQUAL_ARG_TYPES = PairWithPosition.make(ANY_TYPE,
                    PairWithPosition.make(ANY_TYPE, LList.Empty,
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    32943),
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    32938);
            MESSAGE_DIALOG_ARG_TYPES_REPL = PairWithPosition.make(TEXT_TYPE,
                    PairWithPosition.make(TEXT_TYPE,
                    PairWithPosition.make(TEXT_TYPE, LList.Empty,
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    33406),
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    33401),
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    33395);
            SHOW_MESSAGE_DIALOG = (SimpleSymbol) new SimpleSymbol("ShowMessageDialog").readResolve();
            NOTIFIER1 = (SimpleSymbol) new SimpleSymbol("Notifier1").readResolve();
            SEND_TEXT_ARG_TYPES_REPL = PairWithPosition.make(TEXT_TYPE, LList.Empty,
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    33208);
            SEND_TEXT = (SimpleSymbol) new SimpleSymbol("SendText").readResolve();
            PICTURE = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
            IMAGE1 = (SimpleSymbol) new SimpleSymbol("Image1").readResolve();
            EQUAL_ARG_TYPES_REPL = PairWithPosition.make(ANY_TYPE,
                    PairWithPosition.make(ANY_TYPE, LList.Empty,
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    32943),
                    "/tmp/1692323850651_0.5073386269355572-0/youngandroidproject/../src/valvadex/ai_exampleuser/RemoteRelay/Screen1.yail",
                    32938);
            // Used only to show the name "$data" in the unbound-variable error that the send
            // procedures raise.
            DATA = (SimpleSymbol) new SimpleSymbol("$data").readResolve();
            IS_CONNECTED = (SimpleSymbol) new SimpleSymbol("IsConnected").readResolve();
            BLUETOOTH_CLIENT1 = (SimpleSymbol) new SimpleSymbol("BluetoothClient1").readResolve();
            // Key of the global send procedure: it is registered under this symbol and the ON and
            // OFF click handlers look it up under the same symbol, so renaming one side breaks the
            // buttons.
            SEND_DATA = (SimpleSymbol) new SimpleSymbol("p$sendData").readResolve();
            // Global name bound in $define; its value thunk is added there, after all queued
            // globals.
            THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            SCREEN1 = (SimpleSymbol) new SimpleSymbol("Screen1").readResolve();
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Declares everything the screen needs, in the order it should be built. In REPL mode each
     * step calls straight into the live runtime and writes the result to the call context's
     * consumer; otherwise it only appends to the queues that $define works through. The runtime
     * module is located and run before any of its procedures or flags are touched.
     */
    public final void run(CallContext ctx) throws Throwable {
        Consumer result = ctx.consumer;
        Object runtimeModule = require.find("com.google.youngandroid.runtime");
        Runnable runtimeRunnable;
        try {
            runtimeRunnable = (Runnable) runtimeModule;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
        }
        // Runs the runtime module so that its REPL flag and helper procedures are set up before
        // the first branch below reads them.
        runtimeRunnable.run();
        $Stdebug$Mnform$St = Boolean.FALSE;
        // The form environment is named after the screen symbol, here "Screen1", and the
        // global-variable environment gets the same name plus "-global-vars", giving
        // "Screen1-global-vars".
        form$Mnenvironment = Environment.make(misc.symbol$To$String(SCREEN1).toString());
        FString globalEnvironmentName = mstrings.stringAppend(misc.symbol$To$String(SCREEN1), "-global-vars");
        global$Mnvar$Mnenvironment = Environment.make(globalEnvironmentName.toString());
        // Cleared here and set again in $define only after run() has finished, so while
        // declarations are being made the static handle never points at a half-built screen.
        Screen1 = null;
        form$Mnname$Mnsymbol = SCREEN1;
        // All four queues start empty. The addTo* methods cons onto the front, so a queue holds
        // entries newest first until $define reverses it.
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        // The runtime module is looked up and run a second time before the first REPL-flag test.
        Object runtimeModuleAgain = require.find("com.google.youngandroid.runtime");
        Runnable runtimeRunnableAgain;
        try {
            runtimeRunnableAgain = (Runnable) runtimeModuleAgain;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModuleAgain);
        }
        runtimeRunnableAgain.run();
        // REPL mode binds the procedure in the current form at once. Otherwise a thunk is queued,
        // and $define calls it to get the procedure and stores that under p$sendData in the
        // global-variable environment.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SEND_DATA, sendDataInReplMethod), result);
        } else {
            addToGlobalVars(SEND_DATA, sendDataProcedureThunk);
        }
        // The REPL branch repeats the nine property settings of setFormProperties; the two must be
        // changed together or the two modes will disagree. In compiled mode the settings are
        // wrapped in a Promise and run when $define forces it.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(SCREEN1, ABOUT_SCREEN,
                    "This application is used for learning and communication purposes. \n\n Buy Acme Ultimate Sensor Kit to get more information.\n\n                           --- www.acme.example",
                    TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(SCREEN1, ACTION_BAR, Boolean.TRUE, BOOLEAN_TYPE);
            runtime.setAndCoerceProperty$Ex(SCREEN1, ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_CENTER, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(SCREEN1, APP_NAME, "Remote Relay", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(SCREEN1, ICON, "app-icon.png", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(SCREEN1, SHOW_LISTS_AS_JSON, Boolean.TRUE, BOOLEAN_TYPE);
            runtime.setAndCoerceProperty$Ex(SCREEN1, SIZING, "Responsive", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(SCREEN1, THEME, "AppTheme.Light.DarkActionBar", TEXT_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(SCREEN1, TITLE, "Remote Relay", TEXT_TYPE), result);
        } else {
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        // The handler is stored under the symbol that lookupHandler later builds with
        // EventDispatcher.makeFullEventName from "Screen1" and "BackPressed", so the key has to
        // match that name.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SCREEN1_BACK_PRESSED, Screen1$BackPressed);
        } else {
            addToFormEnvironment(SCREEN1_BACK_PRESSED, Screen1$BackPressed);
        }
        // Registering for delegation is what routes the component's event to dispatchEvent;
        // binding the handler alone does nothing.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Screen1",
                    "BackPressed");
        } else {
            addToEvents(SCREEN1, BACK_PRESSED);
        }
        // Each component field is nulled before its declaration; in compiled mode $define fills it
        // after constructing the object.
        VerticalArrangement1 = null;
        // Declaration order matters: $define creates components in queue order and looks each
        // container up in the form environment, so a container has to be declared before anything
        // placed inside it. Here VerticalArrangement1 comes before Blank, Image1 and the scroll
        // arrangement, and the scroll arrangement comes before both buttons.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1, VERTICAL_ARRANGEMENT_TYPE_REPL,
                    VERTICAL_ARRANGEMENT1, verticalArrangementInitInReplThunk), result);
        } else {
            addToComponents(SCREEN1, VERTICAL_ARRANGEMENT_TYPE, VERTICAL_ARRANGEMENT1, verticalArrangementInitThunk);
        }
        Blank = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(VERTICAL_ARRANGEMENT1, HORIZONTAL_ARRANGEMENT_TYPE_REPL,
                    BLANK, blankInitInReplThunk), result);
        } else {
            addToComponents(VERTICAL_ARRANGEMENT1, HORIZONTAL_ARRANGEMENT_TYPE, BLANK, blankInitThunk);
        }
        Image1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(VERTICAL_ARRANGEMENT1, IMAGE_TYPE_REPL, IMAGE1,
                    imageInitInReplThunk), result);
        } else {
            addToComponents(VERTICAL_ARRANGEMENT1, IMAGE_TYPE, IMAGE1, imageInitThunk);
        }
        HorizontalScrollArrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // FALSE in place of an init thunk means no properties are set for this arrangement;
            // $define skips FALSE thunks.
            Values.writeValues(runtime.addComponentWithinRepl(VERTICAL_ARRANGEMENT1,
                    HORIZONTAL_SCROLL_ARRANGEMENT_TYPE_REPL, HORIZONTAL_SCROLL_ARRANGEMENT1, Boolean.FALSE), result);
        } else {
            addToComponents(VERTICAL_ARRANGEMENT1, HORIZONTAL_SCROLL_ARRANGEMENT_TYPE, HORIZONTAL_SCROLL_ARRANGEMENT1,
                    Boolean.FALSE);
        }
        OnButton = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_SCROLL_ARRANGEMENT1, ON_BUTTON_TYPE_REPL,
                    ON_BUTTON, onButtonInitInReplThunk), result);
        } else {
            addToComponents(HORIZONTAL_SCROLL_ARRANGEMENT1, ON_BUTTON_TYPE, ON_BUTTON, onButtonInitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(ON_BUTTON_CLICK, OnButton$Click);
        } else {
            addToFormEnvironment(ON_BUTTON_CLICK, OnButton$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "OnButton",
                    "Click");
        } else {
            addToEvents(ON_BUTTON, CLICK);
        }
        OffButton = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_SCROLL_ARRANGEMENT1, OFF_BUTTON_TYPE_REPL,
                    OFF_BUTTON, offButtonInitInReplThunk), result);
        } else {
            addToComponents(HORIZONTAL_SCROLL_ARRANGEMENT1, OFF_BUTTON_TYPE, OFF_BUTTON, offButtonInitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(OFF_BUTTON_CLICK, OffButton$Click);
        } else {
            addToFormEnvironment(OFF_BUTTON_CLICK, OffButton$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "OffButton",
                    "Click");
        } else {
            addToEvents(OFF_BUTTON, CLICK);
        }
        BluetoothListPicker = null;
        // The list picker sits directly on the screen and is not inside the vertical arrangement.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1, LIST_PICKER_TYPE_REPL, BLUETOOTH_LIST_PICKER,
                    bluetoothListPickerInitInReplThunk), result);
        } else {
            addToComponents(SCREEN1, LIST_PICKER_TYPE, BLUETOOTH_LIST_PICKER, bluetoothListPickerInitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(BLUETOOTH_LIST_PICKER_BEFORE_PICKING, BluetoothListPicker$BeforePicking);
        } else {
            addToFormEnvironment(BLUETOOTH_LIST_PICKER_BEFORE_PICKING, BluetoothListPicker$BeforePicking);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "BluetoothListPicker", "BeforePicking");
        } else {
            addToEvents(BLUETOOTH_LIST_PICKER, BEFORE_PICKING);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(BLUETOOTH_LIST_PICKER_AFTER_PICKING, BluetoothListPicker$AfterPicking);
        } else {
            addToFormEnvironment(BLUETOOTH_LIST_PICKER_AFTER_PICKING, BluetoothListPicker$AfterPicking);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "BluetoothListPicker", "AfterPicking");
        } else {
            addToEvents(BLUETOOTH_LIST_PICKER, AFTER_PICKING);
        }
        BluetoothClock = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The clock and the Bluetooth client, and below them the notifier, are declared with
            // FALSE as their init thunk, so they keep their default property values.
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1, CLOCK_TYPE_REPL, BLUETOOTH_CLOCK, Boolean.FALSE),
                    result);
        } else {
            addToComponents(SCREEN1, CLOCK_TYPE, BLUETOOTH_CLOCK, Boolean.FALSE);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(BLUETOOTH_CLOCK_TIMER, BluetoothClock$Timer);
        } else {
            addToFormEnvironment(BLUETOOTH_CLOCK_TIMER, BluetoothClock$Timer);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "BluetoothClock", "Timer");
        } else {
            addToEvents(BLUETOOTH_CLOCK, TIMER);
        }
        BluetoothClient1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1, BLUETOOTH_CLIENT_TYPE_REPL, BLUETOOTH_CLIENT1,
                    Boolean.FALSE), result);
        } else {
            addToComponents(SCREEN1, BLUETOOTH_CLIENT_TYPE, BLUETOOTH_CLIENT1, Boolean.FALSE);
        }
        Notifier1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1, NOTIFIER_TYPE_REPL, NOTIFIER1, Boolean.FALSE),
                    result);
        } else {
            addToComponents(SCREEN1, NOTIFIER_TYPE, NOTIFIER1, Boolean.FALSE);
        }
        // Called last, after every declaration in either mode has been made.
        runtime.initRuntime();
    }

    // The runtime represents an unbound lexical variable as a Package instance.
    static Object sendDataInRepl(Object data) throws Throwable {
        Object result;
        // Branches on the client's IsConnected property. When the device is connected, the data is
        // compared with "1" through the runtime's yail-equal primitive. For example, "1" shows
        // energy-icon-2.png and "0" shows energy-icon-1.png, and either way the same data is then
        // sent with SendText. When the device is not connected, nothing is sent and a
        // three-argument message dialog is shown instead. The result of SendText or of the dialog
        // call is returned.
        if (runtime.getProperty$1(BLUETOOTH_CLIENT1, IS_CONNECTED) != Boolean.FALSE) {
            if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                    LList.list2(data instanceof Package
                    ? runtime.signalRuntimeError(mstrings.stringAppend("The variable ",
                    runtime.getDisplayRepresentation(DATA), " is not bound in the current context"), "Unbound Variable")
                    : data, "1"), EQUAL_ARG_TYPES_REPL, "=") != Boolean.FALSE) {
                runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "energy-icon-2.png", TEXT_TYPE);
            } else {
                runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "energy-icon-1.png", TEXT_TYPE);
            }
            result = runtime.callComponentMethod(BLUETOOTH_CLIENT1, SEND_TEXT,
                    LList.list1(data instanceof Package
                    ? runtime.signalRuntimeError(mstrings.stringAppend("The variable ",
                    runtime.getDisplayRepresentation(DATA), " is not bound in the current context"), "Unbound Variable")
                    : data), SEND_TEXT_ARG_TYPES_REPL);
        } else {
            result = runtime.callComponentMethod(NOTIFIER1, SHOW_MESSAGE_DIALOG,
                    LList.list3("Click on the connect button to connect Bluetooth devices.", "Connect Bluetooth first!",
                    "OK"), MESSAGE_DIALOG_ARG_TYPES_REPL);
        }
        return result;
    }

    /**
     * Value thunk for the compiled-mode global: it returns the one-argument send procedure itself,
     * which $define binds under p$sendData.
     */
    static Procedure sendDataProcedure() {
        return sendDataMethod;
    }

    /**
     * Same steps as sendDataInRepl, but passes the plain argument-type lists instead of the _REPL
     * ones.
     */
    static Object sendData(Object data) throws Throwable {
        Object result;
        if (runtime.getProperty$1(BLUETOOTH_CLIENT1, IS_CONNECTED) != Boolean.FALSE) {
            if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                    LList.list2(data instanceof Package
                    ? runtime.signalRuntimeError(mstrings.stringAppend("The variable ",
                    runtime.getDisplayRepresentation(DATA), " is not bound in the current context"), "Unbound Variable")
                    : data, "1"), EQUAL_ARG_TYPES, "=") != Boolean.FALSE) {
                runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "energy-icon-2.png", TEXT_TYPE);
            } else {
                runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "energy-icon-1.png", TEXT_TYPE);
            }
            result = runtime.callComponentMethod(BLUETOOTH_CLIENT1, SEND_TEXT,
                    LList.list1(data instanceof Package
                    ? runtime.signalRuntimeError(mstrings.stringAppend("The variable ",
                    runtime.getDisplayRepresentation(DATA), " is not bound in the current context"), "Unbound Variable")
                    : data), SEND_TEXT_ARG_TYPES);
        } else {
            result = runtime.callComponentMethod(NOTIFIER1, SHOW_MESSAGE_DIALOG,
                    LList.list3("Click on the connect button to connect Bluetooth devices.", "Connect Bluetooth first!",
                    "OK"), MESSAGE_DIALOG_ARG_TYPES);
        }
        return result;
    }

    /**
     * Applies the screen's properties one at a time and returns the result of the last setter,
     * Title. In compiled mode it is reached through formPropertiesThunk, wrapped in the promise
     * that $define forces before any component exists.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SCREEN1, ABOUT_SCREEN,
                "This application is used for learning and communication purposes. \n\n Buy Acme Ultimate Sensor Kit to get more information.\n\n                           --- www.acme.example",
                TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(SCREEN1, ACTION_BAR, Boolean.TRUE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(SCREEN1, ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_CENTER, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(SCREEN1, APP_NAME, "Remote Relay", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(SCREEN1, ICON, "app-icon.png", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(SCREEN1, SHOW_LISTS_AS_JSON, Boolean.TRUE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(SCREEN1, SIZING, "Responsive", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(SCREEN1, THEME, "AppTheme.Light.DarkActionBar", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(SCREEN1, TITLE, "Remote Relay", TEXT_TYPE);
    }

    /**
     * Handler for the back button: it resets the image to energy-icon-1.png and the picker caption
     * to "Connect". It does not disconnect the client or send anything.
     */
    public Object Screen1$BackPressed() throws Throwable {
        // Each event handler calls setThisForm first, so the property calls that follow resolve
        // component symbols against this screen.
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "energy-icon-1.png", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, TEXT, "Connect", TEXT_TYPE);
    }

    /**
     * The InRepl and plain init methods below come in identical pairs; if one is edited, its twin
     * must be edited too or the REPL and compiled screens will differ.
     */
    static Object initVerticalArrangement1InRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(VERTICAL_ARRANGEMENT1, ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_CENTER, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(VERTICAL_ARRANGEMENT1, ALIGN_VERTICAL, ALIGN_VERTICAL_CENTER, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(VERTICAL_ARRANGEMENT1, WIDTH, FULL_WIDTH, NUMBER_TYPE);
    }

    static Object initVerticalArrangement1() throws Throwable {
        runtime.setAndCoerceProperty$Ex(VERTICAL_ARRANGEMENT1, ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_CENTER, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(VERTICAL_ARRANGEMENT1, ALIGN_VERTICAL, ALIGN_VERTICAL_CENTER, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(VERTICAL_ARRANGEMENT1, WIDTH, FULL_WIDTH, NUMBER_TYPE);
    }

    /**
     * Sets only the height of the Blank arrangement.
     */
    static Object initBlank() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BLANK, HEIGHT, BLANK_HEIGHT, NUMBER_TYPE);
    }

    static Object initBlankInRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BLANK, HEIGHT, BLANK_HEIGHT, NUMBER_TYPE);
    }

    /**
     * The picture set here matches the one that the OFF path and BackPressed restore, so the image
     * starts in the same state those paths return to.
     */
    static Object initImage1InRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(IMAGE1, HEIGHT, IMAGE_HEIGHT, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "energy-icon-1.png", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(IMAGE1, WIDTH, IMAGE_WIDTH, NUMBER_TYPE);
    }

    static Object initImage1() throws Throwable {
        runtime.setAndCoerceProperty$Ex(IMAGE1, HEIGHT, IMAGE_HEIGHT, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "energy-icon-1.png", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(IMAGE1, WIDTH, IMAGE_WIDTH, NUMBER_TYPE);
    }

    static Object initOnButtonInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(ON_BUTTON, TEXT, "ON", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(ON_BUTTON, WIDTH, ON_BUTTON_WIDTH, NUMBER_TYPE);
    }

    static Object initOnButton() throws Throwable {
        runtime.setAndCoerceProperty$Ex(ON_BUTTON, TEXT, "ON", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(ON_BUTTON, WIDTH, ON_BUTTON_WIDTH, NUMBER_TYPE);
    }

    /**
     * Looks up the global send procedure, with the null value as a fallback when the name is
     * unbound, and calls it with "1"; the OFF handler below does the same with "0". Routing the
     * click through the global means the connection check, image update and send all happen in one
     * place.
     */
    public Object OnButton$Click() throws Throwable {
        runtime.setThisForm();
        return Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(SEND_DATA,
                runtime.$Stthe$Mnnull$Mnvalue$St), "1");
    }

    static Object initOffButtonInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(OFF_BUTTON, TEXT, "OFF", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(OFF_BUTTON, WIDTH, OFF_BUTTON_WIDTH, NUMBER_TYPE);
    }

    static Object initOffButton() throws Throwable {
        runtime.setAndCoerceProperty$Ex(OFF_BUTTON, TEXT, "OFF", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(OFF_BUTTON, WIDTH, OFF_BUTTON_WIDTH, NUMBER_TYPE);
    }

    public Object OffButton$Click() throws Throwable {
        runtime.setThisForm();
        return Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(SEND_DATA,
                runtime.$Stthe$Mnnull$Mnvalue$St), "0");
    }

    /**
     * Sets the picker's list item colours, its caption "Connect", its title and its width; the
     * caption is later rewritten by BeforePicking's peers, the Timer and BackPressed handlers.
     */
    static Object initBluetoothListPickerInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, ITEM_BACKGROUND_COLOR, WHITE_COLOR, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, ITEM_TEXT_COLOR, BLACK_COLOR, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, TEXT, "Connect", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, TITLE, "Remote Relay", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, WIDTH, LIST_PICKER_WIDTH, NUMBER_TYPE);
    }

    static Object initBluetoothListPicker() throws Throwable {
        runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, ITEM_BACKGROUND_COLOR, WHITE_COLOR, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, ITEM_TEXT_COLOR, BLACK_COLOR, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, TEXT, "Connect", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, TITLE, "Remote Relay", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, WIDTH, LIST_PICKER_WIDTH, NUMBER_TYPE);
    }

    /**
     * Runs before the picker opens and fills its choices with the client's AddressesAndNames list,
     * so the list is re-read from the client every time it is opened.
     */
    public Object BluetoothListPicker$BeforePicking() throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, ELEMENTS,
                runtime.getProperty$1(BLUETOOTH_CLIENT1, ADDRESSES_AND_NAMES), LIST_TYPE);
    }

    /**
     * Passes the chosen entry to the client's Connect method. If Connect returns anything other
     * than FALSE, the picker's elements are refreshed and "0" is sent straight through SendText,
     * which skips sendData, so the image is left unchanged. If Connect returns FALSE, Values.empty
     * is returned and nothing is sent.
     */
    public Object BluetoothListPicker$AfterPicking() throws Throwable {
        runtime.setThisForm();
        Object result;
        if (runtime.callComponentMethod(BLUETOOTH_CLIENT1, CONNECT,
                LList.list1(runtime.getProperty$1(BLUETOOTH_LIST_PICKER, SELECTION)), CONNECT_ARG_TYPES)
                != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, ELEMENTS,
                    runtime.getProperty$1(BLUETOOTH_CLIENT1, ADDRESSES_AND_NAMES), LIST_TYPE);
            result = runtime.callComponentMethod(BLUETOOTH_CLIENT1, SEND_TEXT, LList.list1("0"),
                    AFTER_PICKING_SEND_TEXT_ARG_TYPES);
        } else {
            result = Values.empty;
        }
        return result;
    }

    /**
     * Runs on every clock tick and sets the picker caption to "Connected" or "Connect" from
     * IsConnected, so the caption follows the connection even if it drops without any user action.
     */
    public Object BluetoothClock$Timer() throws Throwable {
        runtime.setThisForm();
        return runtime.getProperty$1(BLUETOOTH_CLIENT1, IS_CONNECTED) != Boolean.FALSE
                ? runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, TEXT, "Connected", TEXT_TYPE)
                : runtime.setAndCoerceProperty$Ex(BLUETOOTH_LIST_PICKER, TEXT, "Connect", TEXT_TYPE);
    }

    /**
     * Returns the runtime class's simple name; dispatchGenericEvent uses it to build "any$"
     * handler names, so a Button component gives "Button".
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle icicle) {
        // The classic-mode setting is made first, ahead of super.onCreate.
        AppInventorCompatActivity.setClassicModeFromYail(false);
        super.onCreate(icicle);
    }

    /**
     * Has no body, so the log strings that the environment helpers format and pass in are dropped.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Formats a log line, then binds the symbol; Environment.put replaces an earlier binding, so
     * for a duplicate name the last value added wins.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, form$Mnenvironment, value));
        form$Mnenvironment.put(symbol, value);
    }

    // Falls back to the default when the environment is missing or the name is unbound.
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        // The defaultValue is also what callers see for a name bound to nothing useful only if it
        // is unbound; a name bound to FALSE returns FALSE, the same as the one-argument overload's
        // default.
        return form$Mnenvironment != null && form$Mnenvironment.isBound(symbol)
                ? form$Mnenvironment.get(symbol) : defaultValue;
    }

    /**
     * Unlike lookupInFormEnvironment, this reads form$Mnenvironment directly without testing it
     * for null.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return form$Mnenvironment.isBound(symbol);
    }

    /**
     * Binds global variables; $define calls it with the result of each queued value thunk.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, global$Mnvar$Mnenvironment,
                value));
        global$Mnvar$Mnenvironment.put(symbol, value);
    }

    /**
     * Pushes a (component . event) pair onto the front. $define walks this list without reversing
     * it, so events are registered in the reverse of the order they were queued.
     */
    public void addToEvents(Object componentName, Object eventName) {
        events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
    }

    /**
     * Descriptor positions are fixed: $define reads the container with car, the type with cadr,
     * the name with caddr and the init thunk with cadddr, so the argument order here must not
     * change.
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk),
                components$Mnto$Mncreate);
    }

    /**
     * Stores a two-element list; $define reads the variable with car and the thunk with cadr.
     */
    public void addToGlobalVars(Object var, Object valThunk) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), global$Mnvars$Mnto$Mncreate);
    }

    /**
     * The queued object is forced in $define through misc.force, so it is expected to be a Promise
     * such as the one run(CallContext) builds around formPropertiesThunk.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Passes the error's string form on to RetValManager, and passes null through as null.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Calls the exception's getMessage by name through Kawa's named-part lookup, so any object
     * with such a method works. It then shows a runtime-error alert whose title is the
     * YailRuntimeError's error type, or "Runtime Error" for other throwables, with an "End
     * Application" button. A failure while raising the alert is rethrown unchecked.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                    ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
                    "End Application");
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Returns true only when a handler ran without throwing. The name must be bound in the form
     * environment and bound to this very component; a different object under the same name returns
     * false without running anything. An unbound name also unregisters the delegation, so later
     * events for that name no longer arrive here.
     */
    @Override
    public boolean dispatchEvent(Component component, String registeredComponentName, String eventName,
            Object[] args) {
        boolean handled = true;
        SimpleSymbol componentSymbol = misc.string$To$Symbol(registeredComponentName);
        if (isBoundInFormEnvironment(componentSymbol)) {
            if (lookupInFormEnvironment(componentSymbol) == component) {
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    // Handler arguments arrive as an Object array and are turned into a Scheme
                    // list starting at index 0 before the handler is applied to them.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                } catch (StopBlocksExecution execution) {
                    handled = false;
                } catch (PermissionException exception) {
                    exception.printStackTrace();
                    if (this != component || !Scheme.isEqual.apply(eventName, "PermissionNeeded")) {
                        PermissionDenied(component, eventName, exception.getPermissionNeeded());
                    } else {
                        processException(exception);
                    }
                    handled = false;
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
            handled = false;
        }
        return handled;
    }

    /**
     * Runs the handler named "any$" + class simple name + "$" + event, if one exists. For example,
     * a Button's Click event looks up "any$Button$Click". The handler receives the component, then
     * TRUE or FALSE for notAlreadyHandled, then the event's own arguments. It handles the same
     * exceptions as dispatchEvent but returns nothing.
     */
    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        SimpleSymbol handlerSymbol = misc.string$To$Symbol(mstrings.stringAppend("any$",
                getSimpleName(component), "$", eventName));
        Object handler = lookupInFormEnvironment(handlerSymbol);
        // The one-argument lookup returns FALSE for an unbound name, and that FALSE is what marks
        // "no generic handler" here.
        if (handler != Boolean.FALSE) {
            try {
                Scheme.apply.apply2(handler,
                        lists.cons(component,
                        lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (StopBlocksExecution execution) {
            } catch (PermissionException exception) {
                exception.printStackTrace();
                if (this != component || !Scheme.isEqual.apply(eventName, "PermissionNeeded")) {
                    PermissionDenied(component, eventName, exception.getPermissionNeeded());
                } else {
                    processException(exception);
                }
            } catch (Throwable exception) {
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
            }
        }
    }

    /**
     * Builds the handler symbol with EventDispatcher.makeFullEventName, passing null names through
     * as null, and returns FALSE when no handler is bound under it.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null
                ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Builds the screen from what run(CallContext) declared, in this order: events, form
     * properties, components, globals, init thunks and then initialize. Each later step relies on
     * the earlier ones. Components need their containers, including the form, already in the
     * environment. Init thunks may touch any component or global, so they run only after all of
     * them exist. A YailRuntimeError anywhere after event registration is reported through
     * processException and stops the remaining steps. Other throwables are rethrown unchecked.
     */
    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // An exception while declaring is logged and reported, but building continues with
                // whatever reached the queues.
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            Screen1 = this;
            // The form is bound under "Screen1" before any component is created, because the
            // components declared with SCREEN1 as their container look it up by that name.
            addToFormEnvironment(SCREEN1, this);
            Pair eventPair;
            for (Object rest = events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr()) {
                try {
                    eventPair = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, rest);
                }
                Object eventInfo = eventPair.getCar();
                Object componentName = lists.car.apply1(eventInfo);
                String componentNameString = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentNameString,
                        eventName == null ? null : eventName.toString());
            }
            try {
                // Reversed once and walked three times, for creation, init thunks and initialize,
                // so all three passes follow declaration order.
                LList components = lists.reverse(components$Mnto$Mncreate);
                // Queued after run() has finished, so once the list is reversed this binding comes
                // after p$sendData.
                addToGlobalVars(THE_NULL_VALUE, theNullValueThunk);
                Pair thunkPair;
                for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty;
                        rest = thunkPair.getCdr()) {
                    try {
                        thunkPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    // Forcing the queued promises here applies the form properties before any
                    // child component is constructed.
                    misc.force(thunkPair.getCar());
                }
                Pair descriptorPair;
                for (Object rest = components; rest != LList.Empty; rest = descriptorPair.getCdr()) {
                    try {
                        descriptorPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = descriptorPair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    Object componentContainer = lookupInFormEnvironment(containerSymbol);
                    // Builds the component by calling the constructor of the named class with its
                    // container object as the argument.
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    // Puts the new object into the public field whose name matches the component
                    // symbol; a missing field of that name would fail here.
                    SlotSet.setField.apply3(this, componentName, componentObject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) componentName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, componentName);
                    }
                    addToFormEnvironment(componentSymbol, componentObject);
                }
                LList varValPairs = lists.reverse(global$Mnvars$Mnto$Mncreate);
                Pair varPair;
                for (Object rest = varValPairs; rest != LList.Empty; rest = varPair.getCdr()) {
                    try {
                        varPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object varVal = varPair.getCar();
                    Object var = lists.car.apply1(varVal);
                    Object valThunk = lists.cadr.apply1(varVal);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol) var;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, var);
                    }
                    // Each queued thunk is called with no arguments, and its result is what gets
                    // bound; for p$sendData that result is the send procedure.
                    addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
                }
                Pair initPair;
                for (Object rest = components; rest != LList.Empty; rest = initPair.getCdr()) {
                    try {
                        initPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = initPair.getCar();
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // A FALSE thunk means the component keeps its defaults, as with the clock,
                    // client, notifier and scroll arrangement.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                Pair initializePair;
                for (Object rest = components; rest != LList.Empty; rest = initializePair.getCdr()) {
                    try {
                        initializePair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = initializePair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    // Reads each component back from its field by name and hands it to
                    // callInitialize, in declaration order.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Joins the names of the given symbols into one symbol; for example, the symbols Screen1 and
     * $Click give Screen1$Click. The string-append procedure is fetched from the mstrings class by
     * reflection. Names are gathered onto the front of a list and reversed in place, so they keep
     * their argument order. An argument that is not a symbol raises WrongType.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
        LList symbols = LList.makeList(argsArray, 0);
        Procedure stringAppend = (Procedure) mstrings.class.getField("string-append").get(null);
        LList names = LList.Empty;
        Object rest = symbols;
        while (rest != LList.Empty) {
            Pair pair;
            try {
                pair = (Pair) rest;
            } catch (ClassCastException e) {
                throw new WrongType(e, "arg0", -2, rest);
            }
            rest = pair.getCdr();
            Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol) car;
            } catch (ClassCastException e) {
                throw new WrongType(e, "symbol->string", 1, car);
            }
            names = Pair.make(misc.symbol$To$String(symbol), names);
        }
        Object appended = Scheme.apply.apply2(stringAppend, LList.reverseInPlace(names));
        CharSequence sequence;
        try {
            sequence = (CharSequence) appended;
        } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, appended);
        }
        return misc.string$To$Symbol(sequence);
    }

    /**
     * Returns Java null.
     */
    static Object theNullValue() {
        return null;
    }

    /**
     * Registers the module, then binds each named procedure field to the frame under a selector
     * number. These handles must exist before run(CallContext) uses them, and the constructor
     * creates them first. The static thunk fields are reassigned here, so the last Screen1
     * constructed owns them.
     */
    public Screen1() {
        ModuleInfo.register(this);
        Screen1$frame frame = new Screen1$frame();
        frame.$main = this;
        get$Mnsimple$Mnname = new ModuleMethod(frame, 1, GET_SIMPLE_NAME, 4097);
        onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
        android$Mnlog$Mnform = new ModuleMethod(frame, 3, ANDROID_LOG_FORM, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, ADD_TO_FORM_ENVIRONMENT, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        add$Mnto$Mnevents = new ModuleMethod(frame, 9, ADD_TO_EVENTS, 8194);
        add$Mnto$Mncomponents = new ModuleMethod(frame, 10, ADD_TO_COMPONENTS, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, ADD_TO_GLOBAL_VARS, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        send$Mnerror = new ModuleMethod(frame, 13, SEND_ERROR, 4097);
        process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
        dispatchEvent = new ModuleMethod(frame, 15, DISPATCH_EVENT, 16388);
        dispatchGenericEvent = new ModuleMethod(frame, 16, DISPATCH_GENERIC_EVENT, 16388);
        lookup$Mnhandler = new ModuleMethod(frame, 17, LOOKUP_HANDLER, 8194);
        theNullValueThunk = new ModuleMethod(frame, 18, null, 0);
        theNullValueThunk.setProperty("source-location", "/tmp/runtime5914058859888037622.scm:634");
        $define = new ModuleMethod(frame, 19, "$define", 0);
        sendDataInReplMethod = new ModuleMethod(frame, 20, null, 4097);
        sendDataMethod = new ModuleMethod(frame, 21, null, 4097);
        sendDataProcedureThunk = new ModuleMethod(frame, 22, null, 0);
        formPropertiesThunk = new ModuleMethod(frame, 23, null, 0);
        Screen1$BackPressed = new ModuleMethod(frame, 24, SCREEN1_BACK_PRESSED, 0);
        verticalArrangementInitInReplThunk = new ModuleMethod(frame, 25, null, 0);
        verticalArrangementInitThunk = new ModuleMethod(frame, 26, null, 0);
        blankInitInReplThunk = new ModuleMethod(frame, 27, null, 0);
        blankInitThunk = new ModuleMethod(frame, 28, null, 0);
        imageInitInReplThunk = new ModuleMethod(frame, 29, null, 0);
        imageInitThunk = new ModuleMethod(frame, 30, null, 0);
        onButtonInitInReplThunk = new ModuleMethod(frame, 31, null, 0);
        onButtonInitThunk = new ModuleMethod(frame, 32, null, 0);
        OnButton$Click = new ModuleMethod(frame, 33, ON_BUTTON_CLICK, 0);
        offButtonInitInReplThunk = new ModuleMethod(frame, 34, null, 0);
        offButtonInitThunk = new ModuleMethod(frame, 35, null, 0);
        OffButton$Click = new ModuleMethod(frame, 36, OFF_BUTTON_CLICK, 0);
        bluetoothListPickerInitInReplThunk = new ModuleMethod(frame, 37, null, 0);
        bluetoothListPickerInitThunk = new ModuleMethod(frame, 38, null, 0);
        BluetoothListPicker$BeforePicking = new ModuleMethod(frame, 39, BLUETOOTH_LIST_PICKER_BEFORE_PICKING, 0);
        BluetoothListPicker$AfterPicking = new ModuleMethod(frame, 40, BLUETOOTH_LIST_PICKER_AFTER_PICKING, 0);
        BluetoothClock$Timer = new ModuleMethod(frame, 41, BLUETOOTH_CLOCK_TIMER, 0);
    }

    /**
     * Falls back to FALSE, so callers test the result against Boolean.FALSE rather than null.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Swaps the context's consumer for VoidConsumer while run(CallContext) executes, so values
     * that the REPL branches write are discarded. Any throwable is caught and handed, with the
     * saved consumer, to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext ctx = CallContext.getInstance();
        Consumer consumer = ctx.consumer;
        ctx.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(ctx);
            failure = null;
        } catch (Throwable thrown) {
            failure = thrown;
        }
        ModuleBody.runCleanup(ctx, failure, consumer);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
