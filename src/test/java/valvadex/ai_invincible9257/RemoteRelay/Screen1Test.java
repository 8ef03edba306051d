/*
 * Drives Screen1 under Robolectric the way a user would and checks what reaches the relay. Each
 * test launches the activity, pairs a shadow Bluetooth device, clicks the real buttons it finds in
 * the view tree, and reads back the bytes written to the device's RFCOMM socket. The Bluetooth
 * adapter, the permission, the dialogs and the main looper are all Robolectric shadows. Time
 * therefore moves only through tick, and dialogs are read from ShadowAlertDialog. Other tests bind
 * procedures into the form environment to drive dispatchEvent, dispatchGenericEvent and
 * processException directly. The companion test flips a static runtime flag and must restore it in
 * finally.
 */
package valvadex.ai_invincible9257.RemoteRelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.mapping.ProcedureN;
import gnu.mapping.WrongType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    /**
     * The serial-port UUID that BluetoothClient also uses. The tests reach the app's own link by
     * asking the relay for a socket on this UUID, so they rely on the shadow handing back the
     * socket the client connected.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Together with the name set in pairRelay, this address forms the picker entry "address Relay"
     * that the connect test checks.
     */
    private final BluetoothDevice relay = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
    /**
     * Kept by launch so a test can later destroy the same activity.
     */
    private ActivityController<Screen1> controller;

    // --- launching ---

    @Test
    public void launchBuildsTheScreen() {
        Screen1 screen = launch();
        assertEquals("Remote Relay", screen.getTitle().toString());
        assertEquals("energy-icon-1.png", screen.Image1.Picture());
        assertNotNull(((ImageView) find(screen, ImageView.class, null)).getDrawable());
        View on = find(screen, Button.class, "ON");
        // ON and OFF share one parent, and that parent sits inside a HorizontalScrollView.
        assertTrue(on.getParent().getParent() instanceof HorizontalScrollView);
        assertSame(on.getParent(), find(screen, Button.class, "OFF").getParent());
        View picker = find(screen, Button.class, "Connect");
        int screenWidth = screen.getResources().getDisplayMetrics().widthPixels;
        // This is half the screen width, which is what AndroidViewComponent.size gives for a width
        // of -1050. On a 1080-pixel display, 1080 * 50 / 100 = 540, the same as 1080 / 2, and
        // integer division keeps the two equal for odd widths too.
        assertEquals(screenWidth / 2, picker.getLayoutParams().width);
        assertTrue(screen.getActionBar().isShowing());

        // Clicking the first options-menu item should open a dialog, and its message is checked
        // next.
        shadowOf(screen).clickMenuItem(0);
        assertTrue(message().contains("learning and communication purposes"));
    }

    // --- connecting ---

    @Test
    public void pickingAPairedRelayConnectsSendsZeroAndTheClockShowsConnected() throws Exception {
        Screen1 screen = launch();
        pairRelay(true);
        click(screen, "Connect");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remote Relay", shadowOf(list).getTitle().toString());
        // Rendering row 0 through the adapter with a fresh LinearLayout as parent lets the row's
        // text and colours be checked without drawing the list.
        TextView item = (TextView) shadowOf(list).getAdapter().getView(0, null, new LinearLayout(screen));
        assertEquals("00:11:22:33:AA:BB Relay", item.getText().toString());
        // The colours are ARGB ints: an opaque white background and opaque black text.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) item.getBackground()).getColor());
        assertEquals(0xFF000000, item.getCurrentTextColor());

        shadowOf(list).clickOnItem(0);
        // Picking the entry connects and writes "0" straight away, before any clock tick.
        assertEquals("0", sent());
        // The label changes only after a tick lets the clock's Timer handler run on the main
        // looper.
        tick();
        assertEquals("Connected", text(screen, "Connected"));
    }

    @Test
    public void withoutThePermissionConnectShowsThePermissionDialogAndSendsNothing() throws Exception {
        Screen1 screen = launch();
        // BLUETOOTH_CONNECT is not granted, so on SDK S and up BluetoothClient's adapter check
        // throws PermissionException before any socket is made.
        pairRelay(false);
        click(screen, "Connect");
        assertTrue(shownDialogs().stream().anyMatch(d -> d.contains(Manifest.permission.BLUETOOTH_CONNECT)));
        assertEquals("", sent());
        // Exactly one permission was requested from the system, and it is BLUETOOTH_CONNECT.
        assertEquals(List.of(Manifest.permission.BLUETOOTH_CONNECT),
                List.of(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void connectingFailsWithoutSendingAndBluetoothOffIsReported() throws Exception {
        Screen1 screen = launch();
        pairRelay(true);
        // Closing the relay's socket before the pick makes the client's connect fail, which again
        // relies on the shadow returning this same socket.
        relay.createRfcommSocketToServiceRecord(SERIAL_PORT).close();
        click(screen, "Connect");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tick();
        // A failed connect writes nothing, and even after a tick the picker keeps the text
        // Connect.
        assertEquals("", sent());
        assertEquals("Connect", text(screen, "Connect"));

        // With the adapter off, the next Connect raises the YailRuntimeError titled Bluetooth,
        // which shownDialogs reports as "Bluetooth: message".
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(screen, "Connect");
        assertTrue(shownDialogs().stream().anyMatch(d -> d.startsWith("Bluetooth: ")));
    }

    @Test
    public void destroyingTheScreenClosesTheLinkAndStopsTheClock() throws Exception {
        Screen1 screen = connected();
        tick();
        // Fetches the socket the app connected, so its state can be watched across destroy.
        BluetoothSocket link = relay.createRfcommSocketToServiceRecord(SERIAL_PORT);
        assertTrue(link.isConnected());
        // Destroying the activity runs the callbacks the client and the clock registered with
        // releaseAtDestroy: the socket is closed and the pending ticks are removed.
        controller.destroy();
        assertFalse(link.isConnected());
        // After one more second the label still reads Connected, which shows that no Timer ran
        // after destroy.
        tick();
        assertEquals("Connected", text(screen, "Connected"));
    }

    // --- switching ---

    @Test
    public void onAndOffSwitchTheConnectedRelayAndThePicture() throws Exception {
        Screen1 screen = connected();
        click(screen, "ON");
        // Each sent call drains the sink, so it sees only the bytes written by this click.
        assertEquals("1", sent());
        assertEquals("energy-icon-2.png", screen.Image1.Picture());
        click(screen, "OFF");
        assertEquals("0", sent());
        assertEquals("energy-icon-1.png", screen.Image1.Picture());
    }

    @Test
    public void onWhileNotConnectedAsksToConnectFirstAndSendsNothing() throws Exception {
        Screen1 screen = launch();
        pairRelay(true);
        click(screen, "ON");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connect Bluetooth first!", shadowOf(dialog).getTitle().toString());
        assertEquals("Click on the connect button to connect Bluetooth devices.", message());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Pressing ON while not connected leaves the picture unchanged and sends nothing.
        assertEquals("energy-icon-1.png", screen.Image1.Picture());
        assertEquals("", sent());
    }

    @Test
    public void backAfterOnResetsPictureAndLabelAndKeepsTheScreen() throws Exception {
        Screen1 screen = connected();
        click(screen, "ON");
        tick();
        // Back is called directly on the activity. Its handler resets the picture and the label,
        // and the test then checks that the activity did not finish.
        screen.onBackPressed();
        assertEquals("energy-icon-1.png", screen.Image1.Picture());
        assertEquals("Connect", text(screen, "Connect"));
        assertFalse(screen.isFinishing());
    }

    // --- Screen1's own error handling and dispatch ---

    @Test
    public void processExceptionTitlesTheErrorAndEndApplicationFinishes() {
        Screen1 screen = launch();
        // A YailRuntimeError's second argument becomes the dialog title, and its message becomes
        // the dialog message.
        screen.processException(new YailRuntimeError("no relay", "Bluetooth"));
        assertEquals("Bluetooth", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("no relay", message());
        // Any other exception gets the generic Runtime Error title and a neutral End Application
        // button.
        screen.processException(new IllegalStateException("broken"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", shadowOf(dialog).getTitle().toString());
        Button end = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("End Application", end.getText().toString());
        end.performClick();
        // Idling the main looper lets whatever the click posted run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dispatchEventRoutesWhatAHandlerThrows() {
        Screen1 screen = launch();
        // Each bind puts a new procedure under the handler's name in the form environment,
        // replacing the previous one.
        bind(screen, "OnButton$Click", args -> {
            throw new StopBlocksExecution();
        });
        // StopBlocksExecution ends the handler quietly: dispatch answers false and no dialog
        // appears.
        assertFalse(dispatch(screen, screen.OnButton, "OnButton", "Click"));
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        bind(screen, "OnButton$Click", args -> {
            throw new PermissionException(Manifest.permission.BLUETOOTH_CONNECT);
        });
        // A PermissionException from an ordinary handler shows a Permission Denied dialog.
        assertFalse(dispatch(screen, screen.OnButton, "OnButton", "Click"));
        assertEquals("Permission Denied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        bind(screen, "Screen1$PermissionNeeded", args -> {
            throw new PermissionException(Manifest.permission.BLUETOOTH_CONNECT);
        });
        // The same exception thrown from Screen1's own PermissionNeeded handler shows the generic
        // Runtime Error dialog instead.
        assertFalse(dispatch(screen, screen, "Screen1", "PermissionNeeded"));
        assertEquals("Runtime Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        bind(screen, "OnButton$Click", args -> {
            throw new IllegalArgumentException("bad click");
        });
        // Any other exception answers false, and its message is shown in the dialog.
        assertFalse(dispatch(screen, screen.OnButton, "OnButton", "Click"));
        assertEquals("bad click", message());
    }

    @Test
    public void dispatchEventNeedsTheNameBoundToTheRaisingComponent() {
        Screen1 screen = launch();
        List<Object> calls = new ArrayList<>();
        bind(screen, "OnButton$Click", args -> calls.add("OnButton"));
        bind(screen, "Ghost$Click", args -> calls.add("Ghost"));
        assertTrue(dispatch(screen, screen.OnButton, "OnButton", "Click"));
        // The handler runs only when the name is bound to the component that raised the event.
        // Passing OffButton under OnButton's name answers false and calls nothing.
        assertFalse(dispatch(screen, screen.OffButton, "OnButton", "Click"));

        // Ghost is registered for Click but has no component bound to it, so dispatching
        // OnButton's Click runs only the OnButton handler.
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
        EventDispatcher.dispatchEvent(screen, screen.OnButton, "Click");
        // Even with Ghost bound to the raising component, Ghost$Click is never called: the list
        // ends up with three OnButton calls and none for Ghost.
        bind(screen, "Ghost", screen.OnButton);
        EventDispatcher.dispatchEvent(screen, screen.OnButton, "Click");
        assertEquals(Arrays.asList("OnButton", "OnButton", "OnButton"), calls);
    }

    @Test
    public void dispatchGenericEventGivesComponentNotAlreadyHandledAndArguments() {
        Screen1 screen = launch();
        List<Object> calls = new ArrayList<>();
        // This is the generic handler for every Button's Click. It receives the component, the
        // notAlreadyHandled flag, and then the event's own arguments.
        bind(screen, "any$Button$Click", args -> calls.add(Arrays.asList(args)));
        // OffButton has its own Click handler, so the generic handler is called with FALSE.
        click(screen, "OFF");
        // Once OnButton is unregistered no specific handler runs, so the generic call gets TRUE
        // followed by the extra argument.
        EventDispatcher.unregisterEventForDelegation(screen, "OnButton", "Click");
        EventDispatcher.dispatchEvent(screen, screen.OnButton, "Click", "extra");
        assertEquals(Arrays.asList(Arrays.asList(screen.OffButton, Boolean.FALSE),
                Arrays.asList(screen.OnButton, Boolean.TRUE, "extra")), calls);
    }

    @Test
    public void sendErrorHandsTheTextToTheCompanion() {
        Screen1 screen = launch();
        // A StringBuilder is passed, and its text is expected in the log under the RetValManager
        // tag.
        screen.sendError(new StringBuilder("lost the relay"));
        assertTrue(ShadowLog.getLogsForTag("RetValManager").stream().anyMatch(log -> log.msg.contains("lost the relay")));
    }

    @Test
    public void symbolAppendJoinsNamesInArgumentOrder() throws Throwable {
        // Joining the two symbols in argument order gives the same interned symbol that
        // string$To$Symbol returns, hence assertSame.
        assertSame(misc.string$To$Symbol("OnButton$Click"),
                Screen1.symbolAppend(new Object[] {misc.string$To$Symbol("OnButton"), misc.string$To$Symbol("$Click")}));
        // Any argument that is not a symbol, here a String, throws WrongType.
        assertThrows(WrongType.class, () -> Screen1.symbolAppend(new Object[] {misc.string$To$Symbol("a"), "b"}));
    }

    // --- companion mode ---

    @Test
    public void companionModeBuildsTheSameScreenAndSwitchesThroughSendDataInRepl() throws Throwable {
        // The runtime reads this static flag to run in companion mode. The finally block sets it
        // back so that later tests in the same JVM build the screen normally.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        try {
            Screen1 screen = connected();
            assertEquals("Remote Relay", screen.getTitle().toString());
            assertNotNull(find(screen, Button.class, "OFF"));
            ModuleMethod sendData = (ModuleMethod) runtime.lookupGlobalVarInCurrentFormEnvironment(
                    misc.string$To$Symbol("p$sendData"), null);
            // In companion mode, sendData is bound globally as p$sendData. Its selector 20 makes
            // Screen1$frame run sendDataInRepl.
            assertEquals(20, sendData.selector);
            click(screen, "ON");
            assertEquals("1", sent());
            // Reads the picture through the runtime's lookup by component and property symbols,
            // not through the Java field.
            assertEquals("energy-icon-2.png", runtime.getProperty$1(misc.string$To$Symbol("Image1"),
                    misc.string$To$Symbol("Picture")));
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
    }

    // --- helpers ---

    private interface Body {
        /**
         * Takes the procedure's arguments. bind wraps this in a ProcedureN, so tests can write
         * handlers as lambdas that throw.
         */
        Object apply(Object[] args) throws Throwable;
    }

    private Screen1 launch() {
        // setup runs create, start and resume, so the screen's components exist when launch
        // returns.
        controller = Robolectric.buildActivity(Screen1.class).setup();
        return controller.get();
    }

    /** The relay module: a paired device on the shadow adapter. */
    private void pairRelay(boolean permitted) {
        // Without this grant, the client's permission check throws PermissionException on SDK S
        // and up.
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        }
        shadowOf(relay).setName("Relay");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // AddressesAndNames lists the bonded set, so the relay becomes the picker's only entry.
        shadowOf(adapter).setBondedDevices(Set.of(relay));
    }

    /**
     * Returns a screen already linked to the relay. The initial "0" is consumed here, so a test's
     * first sent call sees only later writes.
     */
    private Screen1 connected() throws Exception {
        Screen1 screen = launch();
        pairRelay(true);
        click(screen, "Connect");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("0", sent());
        return screen;
    }

    /** What the app has written to the relay's socket since the last call. */
    private String sent() throws IOException {
        // Reading all available bytes consumes them, so each call returns only what was written
        // since the last one, and an empty string when nothing was written.
        InputStream sink = shadowOf(relay.createRfcommSocketToServiceRecord(SERIAL_PORT)).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void tick() {
        // Advances the main looper by one second, which lets any Clock tick due within the next
        // 1000 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void bind(Screen1 screen, String name, Object value) {
        // Puts the value into the same form environment that Screen1's dispatchEvent looks names
        // and handlers up in, as these tests show.
        screen.addToFormEnvironment(misc.string$To$Symbol(name), value);
    }

    private static void bind(Screen1 screen, String name, Body body) {
        // The wrapper is a Kawa ProcedureN, so the form can apply it with any number of arguments,
        // like any other handler.
        bind(screen, name, new ProcedureN() {
            @Override
            public Object applyN(Object[] args) throws Throwable {
                return body.apply(args);
            }
        });
    }

    private static boolean dispatch(Screen1 screen, Object component, String name, String event) {
        // The event is always dispatched with no arguments.
        return screen.dispatchEvent((com.google.appinventor.components.runtime.Component) component, name, event,
                new Object[0]);
    }

    private static void click(Screen1 screen, String text) {
        // performClick goes through the Button's click listener, so it raises Click through
        // EventDispatcher just as a tap would.
        find(screen, Button.class, text).performClick();
    }

    private static String text(Screen1 screen, String text) {
        return ((TextView) find(screen, Button.class, text)).getText().toString();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** "title: message" of each dialog shown. */
    private static List<String> shownDialogs() {
        List<String> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
            shown.add(alert.getTitle() + ": " + alert.getMessage());
        }
        return shown;
    }

    /** The first view of that class, with that text unless text is null. */
    private static View find(Screen1 screen, Class<? extends View> type, String text) {
        // Searches breadth-first from the decor view. Children are appended to the list while the
        // index walks it, so the first match found is the shallowest one.
        List<View> views = new ArrayList<>(List.of(screen.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // When text is given, the match is cast to TextView, so a text filter works only with
            // TextView types such as Button.
            if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                    views.add(((ViewGroup) view).getChildAt(child));
                }
            }
        }
        // When nothing matches, the test fails and the message names the type and the text sought.
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }
}
