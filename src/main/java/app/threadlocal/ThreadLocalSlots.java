package app.threadlocal;

/**
 * Holds DEFAULT_INDEX; the static block below runs once, when the class first initializes.
 */
public abstract class ThreadLocalSlots {

    public static final int DEFAULT_INDEX = 0;

    static {
        // The slots are created but never kept.
        ThreadLocal[] slots = new ThreadLocal[4];

        // Fills indices 0 through 3, each with its own ThreadLocal instance.
        for(int index = 0; index < slots.length; index ++){
            slots[index] = new ThreadLocal<>();
        }
    }
}
