/*
 * Replacement for App Inventor's YAIL runtime module (com.google.youngandroid.runtime), which no registry
 * serves. Written from Screen1's calls: it finds components by name in the current form, coerces values to
 * their YAIL types and calls the components' members by name.
 */
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.ProcedureN;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.List;

import kawa.standard.Scheme;

public class runtime implements Runnable {
    /** Not FALSE while the companion applies the declarations to the live form. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    public static Object $Stthis$Mnform$St;
    public static final Object $Stthe$Mnnull$Mnvalue$St = null;

    /** YAIL equality: numbers and numeric text compare as numbers, anything else as text. */
    public static final Procedure yail$Mnequal$Qu = new ProcedureN("yail-equal?") {
        @Override
        public Object applyN(Object[] args) {
            // Lists are compared here by their text, not element by element with yail-equal? as in
            // App Inventor's runtime.
            Double first = asNumber(args[0]);
            Double second = asNumber(args[1]);
            return first != null && second != null ? first.doubleValue() == second.doubleValue()
                    : String.valueOf(args[0]).equals(String.valueOf(args[1]));
        }
    };

    /** The module's body: its definitions above are already in place. */
    @Override
    public void run() {
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        setThisForm();
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
            throws Throwable {
        return invoke(component(component), property.toString(), coerce(value, type));
    }

    public static Object getProperty$1(Object component, Object property) throws Throwable {
        return invoke(component(component), property.toString());
    }

    public static Object callComponentMethod(Object component, Object method, Object args, Object types)
            throws Throwable {
        return invoke(component(component), method.toString(), coerce((LList) args, (LList) types));
    }

    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name)
            throws Throwable {
        // The name argument is ignored here, whereas App Inventor's runtime uses it to name the
        // primitive in the type error raised when an argument cannot be coerced.
        return ((Procedure) primitive).applyN(coerce((LList) args, (LList) types));
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
    }

    public static String getDisplayRepresentation(Object value) {
        return value instanceof Symbol ? ((Symbol) value).getName() : String.valueOf(value);
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue)
            throws Throwable {
        Environment globals = (Environment) formField("global$Mnvar$Mnenvironment");
        return globals != null && globals.isBound(name) ? globals.get(name) : defaultValue;
    }

    public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        return invoke($Stthis$Mnform$St, "addToGlobalVarEnvironment", name, value);
    }

    public static Object addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        return invoke($Stthis$Mnform$St, "addToFormEnvironment", name, value);
    }

    /** Creates the component in its container at once, binds it, runs its init thunk, then its Initialize. */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object initThunk)
            throws Throwable {
        Object component = Invoke.make.apply2(type, component(containerName));
        addToCurrentFormEnvironment((Symbol) name, component);
        if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
        }
        ((Form) $Stthis$Mnform$St).callInitialize(component);
        return component;
    }

    /** A component itself, or the one bound to that name in the current form, which resolves its own name to itself. */
    private static Object component(Object component) throws Throwable {
        if (!(component instanceof Symbol)) {
            return component;
        }
        if (component == formField("form$Mnname$Mnsymbol")) {
            return $Stthis$Mnform$St;
        }
        return invoke($Stthis$Mnform$St, "lookupInFormEnvironment", component);
    }

    private static Object formField(String name) throws ReflectiveOperationException {
        return $Stthis$Mnform$St.getClass().getField(name).get($Stthis$Mnform$St);
    }

    private static Object[] coerce(LList args, LList types) {
        Object[] values = args.toArray();
        Object[] valueTypes = types.toArray();
        for (int i = 0; i < values.length; i++) {
            values[i] = coerce(values[i], valueTypes[i]);
        }
        return values;
    }

    /** Coerces value to the YAIL type text, number, boolean, list or any. */
    private static Object coerce(Object value, Object type) {
        switch (type.toString()) {
            case "text":
                // Booleans and lists fail this case here, whereas App Inventor's runtime turns any
                // value into text.
                if (value instanceof CharSequence || value instanceof Number || value instanceof Symbol) {
                    return value.toString();
                }
                break;
            case "number":
                if (value instanceof IntNum) {
                    // A colour such as 0xFFFFFFFF keeps its low 32 bits, -1.
                    return ((IntNum) value).intValue();
                }
                Double number = asNumber(value);
                if (number != null) {
                    return number == Math.rint(number) ? (Object) number.intValue() : number;
                }
                break;
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                break;
            case "list":
                if (value instanceof List) {
                    return value;
                }
                break;
            case "any":
                return value;
            default:
                break;
        }
        throw new YailRuntimeError("The value " + getDisplayRepresentation(value) + " is not a " + type, "Bad Value");
    }

    private static Double asNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value instanceof CharSequence ? Double.valueOf(value.toString()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Calls the target's public member of that name and arity; what the member throws reaches the caller as thrown. */
    private static Object invoke(Object target, String name, Object... args) throws Throwable {
        // When several public methods share the name and argument count, the first one that
        // getMethods returns is called, whereas App Inventor's runtime goes through Kawa's invoke,
        // which picks among overloads by argument type.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    if (types[i] == int.class) {
                        args[i] = ((Number) args[i]).intValue();
                    } else if (types[i] == String.class && args[i] instanceof CharSequence) {
                        args[i] = args[i].toString();
                    }
                }
                Object result = MethodHandles.publicLookup().unreflect(method).bindTo(target).invokeWithArguments(args);
                return method.getReturnType() == void.class ? Values.empty : result;
            }
        }
        throw new YailRuntimeError("No member " + name + " in " + getDisplayRepresentation(target), "Runtime Error");
    }
}
