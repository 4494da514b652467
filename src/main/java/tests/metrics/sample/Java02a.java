package tests.metrics.sample;

import java.util.List;

/**
 * Supplies the static strings field that the subclass sample inherits, and a private field that it
 * does not.
 */
class Java02a {
    public static List<String> strings;
    /**
     * This private field is not inherited, so it shows up in no accessibility entry of Java02.
     */
    private final String field = "contents";
}
