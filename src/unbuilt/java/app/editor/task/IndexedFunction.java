/*
 * Provides eighteen shared no-argument functions, instance0 through instance17, each built once in
 * the static block with the index its name shows. invoke switches on that index. Indices 0 to 9
 * and any unlisted index return Unit.INSTANCE, 10 returns Object.class, 11 returns null, and 12 to
 * 16 return whatever getContext picks for the same index.
 */
package app.editor.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared no-argument lambdas, selected by index.
public final class IndexedFunction extends hn.q_2 implements Function0<Object> {
    public static final IndexedFunction instance16;

    public static final IndexedFunction instance13;
    public static final IndexedFunction instance14;
    public static final IndexedFunction instance15;
    public static final IndexedFunction instance7;
    public static final IndexedFunction instance6;
    public static final IndexedFunction instance8;
    public static final IndexedFunction instance9;
    public static final IndexedFunction instance0;
    public static final IndexedFunction instance1;
    public static final IndexedFunction instance17;
    public static final IndexedFunction instance12;
    public static final IndexedFunction instance4;
    public static final IndexedFunction instance11;
    public static final IndexedFunction instance5;
    public static final IndexedFunction instance3;
    public static final IndexedFunction instance10;
    public static final IndexedFunction instance2;
    /**
     * Any int is accepted; an index outside 0 to 16 takes the default branches of invoke and
     * getContext.
     */
    public final int index;

    public IndexedFunction(int i) {
        super(0);
        this.index = i;
    }

    static {
        // Each shared instance is created only here, when the class initializes, so every read of
        // a given field yields the same object.
        instance0 = new IndexedFunction(0);
        instance1 =  new IndexedFunction(1);
        instance2 = new IndexedFunction(2);

        instance3 = new IndexedFunction(3);
        instance4 = new IndexedFunction(4);
        instance5 = new IndexedFunction(5);
        instance6 = new IndexedFunction(6);
        instance7 = new IndexedFunction(7);
        instance8 = new IndexedFunction(8);

        instance9 = new IndexedFunction(9);
        instance10 = new IndexedFunction(10);
        instance11 = new IndexedFunction(11);
        instance12 = new IndexedFunction(12);
        instance13 = new IndexedFunction(13);
        instance14 = new IndexedFunction(14);
        instance15 = new IndexedFunction( 15);
        instance16 = new IndexedFunction(16);

        instance17 = new IndexedFunction( 17);
    }

    /**
     * Maps 12 to mq.d0_2.b, 13 to mq.w_2.b, 14 to mq.s_2.b and 15 to mq.a0_2.b. Every other index,
     * 16 included, falls to the default mq.g_2.b.
     */
    public final jq.g_2 getContext() {
        switch (this.index) {
            default:
                return mq.g_2.b;
            case 12:
                return mq.d0_2.b;
            case 13:
                return mq.w_2.b;
            case 14:
                return mq.s_2.b;
            case 15:
                return mq.a0_2.b;
        }

    }

    @Override
    public java.lang.Object invoke() {
        switch (index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            // Index 10 returns a Class object and 11 returns null, so callers cannot assume
            // Unit.INSTANCE for every index.
            case 10:
                return Object.class;
            case 11:
                return null;
            case 12:
                return getContext();
            case 13:
                return getContext();
            case 14:
                return getContext();
            case 15:
                return getContext();
            // Index 16 has no case in getContext, so instance16.invoke() returns the default
            // mq.g_2.b.
            case 16:
                return getContext();
            // Index 17, the highest shared instance, lands here and returns Unit.INSTANCE.
            default:
                return Unit.INSTANCE;
        }
}}
