/*
 * Runs the Screen1 member that a ModuleMethod stands for. Kawa's procedure machinery calls applyN
 * with the method and its arguments, and the method's integer selector picks the Screen1 member.
 * Instance members run on the $main reference, while static ones, such as the init and sendData
 * procedures, are called on the class itself. Arguments arrive as an untyped Object array and are
 * cast or converted here. Members with no result answer Values.empty, and boolean members answer a
 * boxed Boolean, so every call hands the runtime an object.
 */
package valvadex.ai_invincible9257.RemoteRelay;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Screen1's module frame: runs the Screen1 method that each of its ModuleMethods stands for, chosen by
 * the selector that Screen1's constructor gave it.
 */
public class Screen1$frame extends ModuleBody implements ModuleMethod.Body {
    /**
     * The Screen1 instance that the instance cases run on. It must be set before applyN reaches
     * any of those cases, or they throw NullPointerException. The cases that call static Screen1
     * members never read it.
     */
    Screen1 $main;

    /**
     * Arguments are taken by position with no length check. Too few arguments throws
     * ArrayIndexOutOfBoundsException, and an argument of the wrong type fails its cast with
     * ClassCastException.
     */
    @Override
    public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
        switch (method.selector) {
            case 1:
                return $main.getSimpleName(args[0]);
            case 2:
                $main.onCreate((Bundle) args[0]);
                return Values.empty;
            case 3:
                $main.androidLogForm(args[0]);
                return Values.empty;
            case 4:
                $main.addToFormEnvironment((Symbol) args[0], args[1]);
                return Values.empty;
            case 5:
                // The overload is chosen by argument count: exactly one argument calls the
                // one-parameter lookup, and any other count calls the two-parameter lookup with
                // args[1].
                return args.length == 1 ? $main.lookupInFormEnvironment((Symbol) args[0])
                        : $main.lookupInFormEnvironment((Symbol) args[0], args[1]);
            case 7:
                return $main.isBoundInFormEnvironment((Symbol) args[0]) ? Boolean.TRUE : Boolean.FALSE;
            case 8:
                $main.addToGlobalVarEnvironment((Symbol) args[0], args[1]);
                return Values.empty;
            case 9:
                $main.addToEvents(args[0], args[1]);
                return Values.empty;
            case 10:
                $main.addToComponents(args[0], args[1], args[2], args[3]);
                return Values.empty;
            case 11:
                $main.addToGlobalVars(args[0], args[1]);
                return Values.empty;
            case 12:
                $main.addToFormDoAfterCreation(args[0]);
                return Values.empty;
            case 13:
                $main.sendError(args[0]);
                return Values.empty;
            case 14:
                $main.processException(args[0]);
                return Values.empty;
            case 15:
                // The name and the event are turned into strings with toString, so a null in
                // args[1] or args[2] throws NullPointerException instead of passing null through.
                return $main.dispatchEvent((Component) args[0], args[1].toString(), args[2].toString(),
                        (Object[]) args[3]) ? Boolean.TRUE : Boolean.FALSE;
            case 16:
                // The flag is false only when args[2] is the Boolean.FALSE instance itself. Any
                // other object, including null or a separately built false Boolean, counts as
                // true.
                $main.dispatchGenericEvent((Component) args[0], args[1].toString(), args[2] != Boolean.FALSE,
                        (Object[]) args[3]);
                return Values.empty;
            case 17:
                return $main.lookupHandler(args[0], args[1]);
            case 18:
                // One of the static cases: it works even before $main is set.
                return Screen1.theNullValue();
            case 19:
                $main.$define();
                return Values.empty;
            case 20:
                return Screen1.sendDataInRepl(args[0]);
            case 21:
                return Screen1.sendData(args[0]);
            case 22:
                return Screen1.sendDataProcedure();
            case 23:
                return Screen1.setFormProperties();
            case 24:
                return $main.Screen1$BackPressed();
            case 25:
                return Screen1.initVerticalArrangement1InRepl();
            case 26:
                return Screen1.initVerticalArrangement1();
            case 27:
                return Screen1.initBlankInRepl();
            case 28:
                return Screen1.initBlank();
            case 29:
                return Screen1.initImage1InRepl();
            case 30:
                return Screen1.initImage1();
            case 31:
                return Screen1.initOnButtonInRepl();
            case 32:
                return Screen1.initOnButton();
            case 33:
                return $main.OnButton$Click();
            case 34:
                return Screen1.initOffButtonInRepl();
            case 35:
                return Screen1.initOffButton();
            case 36:
                return $main.OffButton$Click();
            case 37:
                return Screen1.initBluetoothListPickerInRepl();
            case 38:
                return Screen1.initBluetoothListPicker();
            case 39:
                return $main.BluetoothListPicker$BeforePicking();
            case 40:
                return $main.BluetoothListPicker$AfterPicking();
            case 41:
                return $main.BluetoothClock$Timer();
            default:
                // Any selector that has no case above ends here, including 6 and anything above
                // 41.
                throw new IllegalArgumentException("Screen1 has no method with selector " + method.selector);
        }
    }
}
