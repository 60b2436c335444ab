/*
 * Tests Option against two shared fixtures, a Some holding "abc" and the None that ofObj gives for
 * null. Results are checked with assertEquals, and with assertSame where an operation should hand
 * back an existing instance.
 */
package renlalio.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Option: a value (Some) or none (None), and what each operation does with either. */
public class OptionTest {

    private static final Option<String> SOME = Option.ofObj("abc");
    private static final Option<String> NONE = Option.ofObj(null);

    @Test
    public void mapAndFilterKeepOrDropTheValue() {
        assertSame(Option.NONE, NONE);
        assertEquals(Option.ofObj(3), SOME.map(String::length));
        // a null result is no value
        assertSame(Option.NONE, SOME.map(s -> null));
        // The fail call inside the function proves that map never calls it on None.
        assertSame(Option.NONE, NONE.map(s -> { fail("mapped without a value"); return s; }));

        assertSame(SOME, SOME.filter(s -> s.startsWith("a")));
        assertSame(Option.NONE, SOME.filter(s -> s.startsWith("b")));
        assertSame(Option.NONE, NONE.filter(s -> true));
    }

    @Test
    public void foldAndOrElseTakeTheAlternativeOnlyWithoutValue() {
        // match applies the first function to the value ("abc" gives 3) and calls the supplier
        // only for None (-1).
        assertEquals(Integer.valueOf(3), SOME.match(String::length, () -> -1));
        assertEquals(Integer.valueOf(-1), NONE.match(String::length, () -> -1));

        assertEquals("abc", SOME.orDefault(() -> "other"));
        assertEquals("other", NONE.orDefault(() -> "other"));
    }

    @Test
    public void actionsRunForTheirCaseOnly() {
        List<String> calls = new ArrayList<>();
        // ifSome and ifNone each return an Option, so they chain; on SOME only the first action
        // runs and on NONE only the second, giving the two entries in order.
        SOME.ifSome(s -> calls.add("some " + s)).ifNone(() -> calls.add("none"));
        NONE.ifSome(s -> calls.add("some " + s)).ifNone(() -> calls.add("none"));
        assertEquals(List.of("some abc", "none"), calls);
    }

    @Test
    public void equalityFollowsTheValue() {
        assertEquals(Option.ofObj("abc"), SOME);
        assertEquals(SOME.hashCode(), Option.ofObj("abc").hashCode());
        assertNotEquals(Option.ofObj("abd"), SOME);
        assertNotEquals(SOME, NONE);
        assertNotEquals(NONE, SOME);
        // A newly built None equals the shared NONE, so equality of None does not depend on
        // identity.
        assertEquals(new None<String>(), NONE);
    }
}
