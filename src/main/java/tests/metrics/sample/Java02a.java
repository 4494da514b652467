package tests.metrics.sample;

import java.util.List;

/**
 * Supplies the static strings field and the private field that the subclass sample inherits.
 */
class Java02a {
    public static List<String> strings;
    /**
     * This private field shows up only in the line-0 entries.
     */
    private final String field = "contents";
}
