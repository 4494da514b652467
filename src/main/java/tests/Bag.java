/*
 * Declares an empty package-private class with no members.
 */
package tests;

class Bag {
}
