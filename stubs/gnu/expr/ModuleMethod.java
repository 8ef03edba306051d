/*
 * Stand-in for the gnu.expr.ModuleMethod of the older Kawa that Screen1 was generated for; Kawa 3.1.1
 * has none. Written from Screen1's calls: a procedure that a module frame runs by its selector.
 */
package gnu.expr;

import gnu.mapping.ProcedureN;
import gnu.mapping.WrongArguments;

public class ModuleMethod extends ProcedureN {
    /** What a module frame provides: the body of each of its methods, chosen by selector. */
    public interface Body {
        Object applyN(ModuleMethod method, Object[] args) throws Throwable;
    }

    public final ModuleBody module;
    public final int selector;
    private final int numArgs;

    /** numArgs packs the argument counts as min + max * 4096. */
    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        super(name == null ? null : name.toString());
        this.module = module;
        this.selector = selector;
        this.numArgs = numArgs;
    }

    @Override
    public int numArgs() {
        return numArgs;
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        if (args.length < minArgs() || args.length > maxArgs()) {
            throw new WrongArguments(this, args.length);
        }
        // The module frame must implement Body or this cast throws ClassCastException, whereas
        // Kawa's ModuleMethod calls ModuleBody's own applyN.
        return ((Body) module).applyN(this, args);
    }

    @Override
    public Object apply0() throws Throwable {
        return applyN(new Object[0]);
    }

    @Override
    public Object apply1(Object arg1) throws Throwable {
        return applyN(new Object[] {arg1});
    }

    @Override
    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return applyN(new Object[] {arg1, arg2});
    }

    @Override
    public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
        return applyN(new Object[] {arg1, arg2, arg3});
    }

    @Override
    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        return applyN(new Object[] {arg1, arg2, arg3, arg4});
    }
}
