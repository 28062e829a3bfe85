// Stand-in for the result entry type a CardStack of that kind holds; CardStack only keeps the array.
package app.results;

public final class ResultEntry {
}
