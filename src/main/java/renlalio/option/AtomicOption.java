package renlalio.option;

import java.util.concurrent.atomic.AtomicReference;

/**
 *
 * Atomic reference to an {@link Option}, initialized to the empty option.
 *
 * @param <T> Type of the Object value
 *
 */
public final class AtomicOption<T>
    extends AtomicReference<Option<T>>
{

    /**
     * Sets an initial value to {@link Option#NONE}
     */
    public AtomicOption()
    {

        // Starts at the shared empty option rather than at null.
        super(Option.NONE);
    }
}
